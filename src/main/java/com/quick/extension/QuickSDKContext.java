/*
 * Adobe AIR extension context that exposes a single ANE function and forwards the host activity's
 * lifecycle and activity results to the QuickSDK Sdk singleton. There is one shared instance. Each
 * lifecycle hook logs the event and passes mActivity, inherited from BaseContext, to the matching
 * Sdk call. Permission results go to QuickSDKFunction so that it can finish an SDK initialisation
 * it had to defer.
 */
package com.quick.extension;

import android.content.Intent;
import android.util.Log;

import com.adobe.air.BaseContext;
import com.adobe.fre.FREFunction;
import com.quicksdk.Sdk;

import java.util.HashMap;
import java.util.Map;

public class QuickSDKContext extends BaseContext {
	private static final String TAG = "QuickSDKContext";

	/**
	 * Class loading creates the instance once, on the first getInstance call.
	 */
	private static class QuickSDKContextHolder {
		private static final QuickSDKContext instance = new QuickSDKContext();
	}

	public static QuickSDKContext getInstance() {
		return QuickSDKContextHolder.instance;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// Every call from ActionScript under the name ANEUtils goes to this one QuickSDKFunction
		// instance, the same object that getInstance returns elsewhere.
		functionMap.put("ANEUtils", QuickSDKFunction.getInstance());
		return functionMap;
	}

	@Override
	public void extensionActivityResult(int reqCode, int resCode, Intent intent) {
		Log.i(TAG, "onActivityResult call, requestCode:" + reqCode + " ,resultCode:" + resCode);
		Sdk.getInstance().onActivityResult(mActivity, reqCode, resCode, intent);
	}

	@Override
	public void extensionOnStart() {
		Log.i(TAG, "onStart");
		Sdk.getInstance().onStart(mActivity);
	}

	@Override
	public void extensionOnRestart() {
		Log.i(TAG, "onRestart");
		Sdk.getInstance().onRestart(mActivity);
	}

	@Override
	public void extensionOnResume() {
		Log.i(TAG, "onResume");
		Sdk.getInstance().onResume(mActivity);
	}

	@Override
	public void extensionOnPause() {
		Log.i(TAG, "onPause");
		Sdk.getInstance().onPause(mActivity);
	}

	@Override
	public void extensionOnStop() {
		Log.i(TAG, "onStop");
		Sdk.getInstance().onStop(mActivity);
	}

	@Override
	public void extensionOnDestroy() {
		Log.i(TAG, "onDestory");
		Sdk.getInstance().onDestroy(mActivity);
	}

	/**
	 * Android M 权限
	 *
	 * @param requestCode  requestCode:一个请求代码，用于唯一标识权限接收。
	 * @param permissions  请求的权限。
	 * @param grantResults 授予的权限或拒绝的权限。
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Delegates to QuickSDKFunction, which keeps the product code and key that init needs once
		// the permissions are granted.
		QuickSDKFunction.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
