package com.adobe.air;

/**
 * Receives what EmulatorCheckUtil read when it finds an emulator.
 */
public interface EmulatorCheckCallback {
	void findEmulator(String info);
}
