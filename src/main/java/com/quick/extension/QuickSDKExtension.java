package com.quick.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's start: the AIR runtime creates this class and asks it for the context.
 */
public class QuickSDKExtension implements FREExtension {
	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return QuickSDKContext.getInstance();
	}

	@Override
	public void dispose() {
	}
}
