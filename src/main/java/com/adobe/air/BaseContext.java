package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;

/**
 * An extension context that follows the AIR activity: it registers with the runtime's activity
 * wrapper and turns the activity's states and results into the extension... hooks.
 */
public abstract class BaseContext extends FREContext implements AndroidActivityWrapper.StateChangeCallback,
	AndroidActivityWrapper.ActivityResultCallback, AndroidActivityWrapper.RequestPermissionsResultCallback {
	protected Activity mActivity;

	public BaseContext() {
		AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		wrapper.addActivityStateChangeListner(this);
		wrapper.addActivityResultListener(this);
		wrapper.addRequestPermissionsResultListener(this);
	}

	public abstract void extensionActivityResult(int reqCode, int resCode, Intent intent);

	public abstract void extensionOnStart();

	public abstract void extensionOnRestart();

	public abstract void extensionOnResume();

	public abstract void extensionOnPause();

	public abstract void extensionOnStop();

	public abstract void extensionOnDestroy();

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		mActivity = getActivity();
		switch (state) {
			case STARTED: extensionOnStart(); break;
			case RESTARTED: extensionOnRestart(); break;
			case RESUMED: extensionOnResume(); break;
			case PAUSED: extensionOnPause(); break;
			case STOPPED: extensionOnStop(); break;
			case DESTROYED: extensionOnDestroy(); break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		mActivity = getActivity();
		extensionActivityResult(requestCode, resultCode, intent);
	}

	/** QuickSDKContext is a singleton that createContext hands out again, so it stays registered. */
	@Override
	public void dispose() {
	}
}
