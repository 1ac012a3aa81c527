package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AIR runtime's activity wrapper: RuntimeActivity feeds it, and it hands the
 * activity's states, results and permission answers to the registered listeners.
 */
public class AndroidActivityWrapper {
	public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

	public interface StateChangeCallback {
		void onActivityStateChanged(ActivityState state);
	}

	public interface ActivityResultCallback {
		void onActivityResult(int requestCode, int resultCode, Intent intent);
	}

	public interface RequestPermissionsResultCallback {
		void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	}

	private static final AndroidActivityWrapper instance = new AndroidActivityWrapper();
	private final List<StateChangeCallback> stateListeners = new ArrayList<>();
	private final List<ActivityResultCallback> resultListeners = new ArrayList<>();
	private final List<RequestPermissionsResultCallback> permissionListeners = new ArrayList<>();
	private Activity activity;

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	public void addActivityStateChangeListner(StateChangeCallback callback) {
		stateListeners.add(callback);
	}

	public void addActivityResultListener(ActivityResultCallback callback) {
		resultListeners.add(callback);
	}

	public void addRequestPermissionsResultListener(RequestPermissionsResultCallback callback) {
		permissionListeners.add(callback);
	}

	void setActivity(Activity activity) {
		this.activity = activity;
	}

	void onStateChanged(ActivityState state) {
		for (StateChangeCallback callback : stateListeners) {
			callback.onActivityStateChanged(state);
		}
	}

	void onActivityResult(int requestCode, int resultCode, Intent intent) {
		for (ActivityResultCallback callback : resultListeners) {
			callback.onActivityResult(requestCode, resultCode, intent);
		}
	}

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (RequestPermissionsResultCallback callback : permissionListeners) {
			callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
