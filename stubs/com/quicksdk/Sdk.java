package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QuickSDK channel SDK's lifecycle and init entry. Each call is kept in calls by
 * name; init succeeds when both the product code and key are given; exit stands for the SDK's own
 * exit dialog being confirmed.
 */
public class Sdk {
	private static final Sdk instance = new Sdk();
	public final List<String> calls = new ArrayList<String>();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		calls.add("init");
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onFailed("-1", "productCode or productKey is empty");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	public void exit(Activity activity) {
		calls.add("exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult " + requestCode + " " + resultCode);
	}

	public void onCreate(Activity activity) { calls.add("onCreate"); }

	public void onStart(Activity activity) { calls.add("onStart"); }

	public void onRestart(Activity activity) { calls.add("onRestart"); }

	public void onResume(Activity activity) { calls.add("onResume"); }

	public void onPause(Activity activity) { calls.add("onPause"); }

	public void onStop(Activity activity) { calls.add("onStop"); }

	public void onDestroy(Activity activity) { calls.add("onDestroy"); }
}
