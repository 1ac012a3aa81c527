package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.air.AndroidActivityWrapper.ActivityState;

/**
 * Stand-in for the AIR runtime's own activity: it hands its lifecycle, activity results and
 * permission answers to AndroidActivityWrapper.
 */
public class RuntimeActivity extends Activity {
	private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wrapper.setActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		wrapper.onStateChanged(ActivityState.STARTED);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		wrapper.onStateChanged(ActivityState.RESTARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wrapper.onStateChanged(ActivityState.RESUMED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		wrapper.onStateChanged(ActivityState.PAUSED);
	}

	@Override
	protected void onStop() {
		super.onStop();
		wrapper.onStateChanged(ActivityState.STOPPED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wrapper.onStateChanged(ActivityState.DESTROYED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		wrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		wrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
