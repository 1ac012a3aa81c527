package com.adobe.air;

import android.content.Context;

/**
 * Tells an emulator from a phone by the system properties that emulators set: the qemu kernel
 * flag, their hardware names and their generic/sdk/emulator product names.
 */
public class EmulatorCheckUtil {
	private static final String[] EMULATOR_HARDWARE = {"goldfish", "ranchu", "vbox86", "nox", "ttvm"};
	private static final String[] EMULATOR_NAMES = {"generic", "sdk", "emulator"};
	private static final EmulatorCheckUtil instance = new EmulatorCheckUtil();

	public static EmulatorCheckUtil getSingleInstance() {
		return instance;
	}

	/**
	 * @return whether the device is an emulator; if it is, callback gets the values read.
	 */
	public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
		String qemu = getProperty("ro.kernel.qemu");
		String hardware = getProperty("ro.hardware");
		String names = getProperty("ro.product.model") + "|" + getProperty("ro.product.device");
		boolean isEmulator = "1".equals(qemu) || containsAny(hardware, EMULATOR_HARDWARE) || containsAny(names, EMULATOR_NAMES);
		if (isEmulator && callback != null) {
			callback.findEmulator("qemu=" + qemu + "|hardware=" + hardware + "|" + names);
		}
		return isEmulator;
	}

	private static boolean containsAny(String value, String[] parts) {
		for (String part : parts) {
			if (value.toLowerCase().contains(part)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * android.os.SystemProperties is hidden from apps, so it is reached by reflection.
	 */
	private static String getProperty(String name) {
		try {
			return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
		} catch (Exception e) {
			return "";
		}
	}
}
