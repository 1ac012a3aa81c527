package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's FREExtension: the runtime creates the extension class named in
 * the extension descriptor and asks it for contexts.
 */
public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
