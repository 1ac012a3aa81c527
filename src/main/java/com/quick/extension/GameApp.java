/*
 * Runs an emulator check when the application starts and stores the result in EmulatorModel, where
 * the rest of the extension reads it.
 */
package com.quick.extension;

import android.util.Log;

import com.adobe.air.EmulatorCheckCallback;
import com.adobe.air.EmulatorCheckUtil;
import com.adobe.air.EmulatorModel;
import com.quicksdk.QuickSdkApplication;

public class GameApp extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		boolean isEmulator = EmulatorCheckUtil.getSingleInstance().readSysProperty(this,
			new EmulatorCheckCallback() {
				@Override
				public void findEmulator(String info) {
					Log.e("DWSDK", "info:"+info);
					// The details passed to the callback are stored apart from the returned
					// verdict, so EmulatorModel holds both.
					EmulatorModel.setInfo(info);
				}
		});

		Log.e("DWSDK", "readSysProperty:"+isEmulator);
		// QuickSDKFunction reads this flag each time a role is set, to decide whether to send the
		// background role-entry report.
		EmulatorModel.setIsemu(isEmulator);

	}

}
