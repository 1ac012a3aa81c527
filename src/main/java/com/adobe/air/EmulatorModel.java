package com.adobe.air;

/**
 * Keeps the result of the emulator check for the whole process.
 */
public class EmulatorModel {
	private static boolean isemu;
	private static String info;

	public static boolean isIsemu() {
		return isemu;
	}

	public static void setIsemu(boolean isemu) {
		EmulatorModel.isemu = isemu;
	}

	public static String getInfo() {
		return info;
	}

	public static void setInfo(String info) {
		EmulatorModel.info = info;
	}
}
