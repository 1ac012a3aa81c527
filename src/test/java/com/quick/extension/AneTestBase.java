/*
 * Tests extend this to drive the extension through call, init and setRole, and they read the
 * results with event and code. Each helper works on the context and activity that startExtension
 * prepares before every test.
 */
package com.quick.extension;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.adobe.air.RuntimeActivity;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Plays the AIR runtime: starts its activity, creates the extension and calls "ANEUtils" as the
 * game does. Singletons outlive a test, so their state is reset first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AneTestBase {
	protected ActivityController<RuntimeActivity> controller;
	protected RuntimeActivity activity;
	protected FREContext context;
	private FREFunction ane;

	@Before
	public void startExtension() throws Exception {
		// Both flags live on the QuickSDKFunction singleton, so without this reset a test would
		// inherit an earlier test's init or login.
		flag("isInitSuccess").set(QuickSDKFunction.getInstance(), false);
		flag("isLogined").set(QuickSDKFunction.getInstance(), false);
		User.getInstance().account = null;
		User.getInstance().creates.clear();
		Payment.getInstance().order = null;
		QuickSDK.getInstance().showExitDialog = false;
		// setup runs create, start and resume. Create hands this activity to
		// AndroidActivityWrapper, which is where getActivity finds it.
		controller = Robolectric.buildActivity(RuntimeActivity.class).setup();
		activity = controller.get();
		FREExtension extension = new QuickSDKExtension();
		extension.initialize();
		// createContext returns the same QuickSDKContext instance each time, so events left by
		// earlier tests are cleared.
		context = extension.createContext(null);
		context.events.clear();
		// Cleared after setup so that calls holds only the SDK calls the test itself causes.
		Sdk.getInstance().calls.clear();
		ane = context.getFunctions().get("ANEUtils");
	}

	static Field flag(String name) throws Exception {
		Field field = QuickSDKFunction.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static void await(Callable<Boolean> condition) throws Exception {
		// Polls at most 100 times, 50 ms apart (about five seconds), then returns without failing,
		// so callers must assert afterwards.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
		}
	}

	protected void call(String method, String json) {
		ane.call(context, new FREObject[]{FREObject.newObject(method), FREObject.newObject(json)});
	}

	protected void init(String appKey) {
		// Granting these first lets init go straight on instead of stopping at a permission
		// request.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		call("sdkInitializeWithParams", "{\"gameAppId\":\"100\",\"appKey\":\"" + appKey + "\"}");
	}

	protected void setRole(String level) {
		call("sdkSetRoleWithParams", "{\"roleId\":\"r1\",\"roleName\":\"Hero" + level + "\",\"roleLevel\":\"" + level
			+ "\",\"zoneId\":\"s1\",\"zoneName\":\"Server 1\"}");
	}

	protected JSONObject event(int index, String code) throws Exception {
		// index counts every event recorded in this test, e.g. index 0 is init's PayInit.
		assertEquals(code, context.events.get(index)[0]);
		return new JSONObject(context.events.get(index)[1]);
	}

	protected String code(int index, String code) throws Exception {
		return event(index, code).getString("code");
	}
}
