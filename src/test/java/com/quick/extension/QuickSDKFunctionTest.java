/*
 * Drives each named call through ANEUtils and checks the status events sent back and what reached
 * the quicksdk classes. Permission answers, account switching, exit and lifecycle forwarding are
 * covered.
 */
package com.quick.extension;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class QuickSDKFunctionTest extends AneTestBase {
	@Test
	public void initReportsItsResultOnceTheSdkIsUp() throws Exception {
		init("");
		assertEquals("0", code(0, "PayInit"));
		init("key");
		assertEquals("1", code(1, "PayInit"));
		// A third init after a success reports "1" without calling Sdk.init again, so the count is
		// two: the failed call and the first success.
		init("key");
		assertEquals("1", code(2, "PayInit"));
		assertEquals(2, Collections.frequency(Sdk.getInstance().calls, "init"));
	}

	@Test
	public void initWaitsForThePermissions() throws Exception {
		call("sdkInitializeWithParams", "{\"gameAppId\":\"100\",\"appKey\":\"key\"}");
		// No permissions were granted, so the call asks for them with request code 1 instead of
		// starting the SDK.
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		// A denial shows one toast, reports PayInit "0" and leaves the SDK untouched, and a later
		// grant still completes init.
		activity.onRequestPermissionsResult(1, permissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(Sdk.getInstance().calls.isEmpty());
		assertEquals("0", code(0, "PayInit"));
		activity.onRequestPermissionsResult(1, permissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
		assertEquals("1", code(1, "PayInit"));
	}

	@Test
	public void loginGivesThePrefixedUserOrFailure() throws Exception {
		init("key");
		call("sdkLogin", "{}");
		// With no account the login is cancelled, which gives PayLogin "0" at index 1, after
		// PayInit.
		assertEquals("0", code(1, "PayLogin"));
		User.getInstance().account = new UserInfo("42", "token42");
		call("sdkLogin", "{}");
		JSONObject login = event(2, "PayLogin");
		assertEquals("1", login.getString("code"));
		// The SDK's uid 42 reaches ActionScript as "youku42".
		assertEquals("youku42", login.getString("userId"));
		assertEquals("token42", login.getString("token"));
	}

	@Test
	public void logoutAndAccountSwitchAreReported() throws Exception {
		init("key");
		call("sdkLogout", "{}");
		assertEquals("1", code(1, "PayLogout"));
		// An account switch is reported as a logout followed by a login for the new user.
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("7", "t7"));
		assertEquals("1", code(2, "PayLogout"));
		assertEquals("youku7", event(3, "PayLogin").getString("userId"));
	}

	@Test
	public void levelOneRoleIsAlsoACreation() {
		init("key");
		setRole("1");
		setRole("5");
		// Two setRole calls yield three submissions, and only the first is flagged as a creation.
		assertEquals(Arrays.asList(true, false, false), User.getInstance().creates);
	}

	@Test
	public void payNeedsTheRoleSetAfterInit() {
		init("key");
		setRole("3");
		call("sdkPayWithParams", "{\"cpOrderId\":\"o1\",\"amount\":\"6\",\"productName\":\"gems\",\"productId\":\"p6\",\"customInfo\":\"x\"}");
		OrderInfo order = Payment.getInstance().order;
		// Amount 6 gives count 600 and amount 6, and productId p6 becomes the goods ID.
		assertArrayEquals(new Object[]{"o1", 600, 6, "p6", "x"}, new Object[]{order.cpOrderID, order.count, order.amount, order.goodsID, order.extrasParams});
		assertEquals("r1", Payment.getInstance().role.gameRoleID);
		call("sdkPayWithParams", "{\"cpOrderId\":\"o2\",\"amount\":\"1\",\"productName\":\"gems\"}");
		// Without productId, the goods ID falls back to productName.
		assertEquals("gems", Payment.getInstance().order.goodsID);
		init("key");
		Payment.getInstance().order = null;
		// After a new init the role must be set again, so this order never reaches Payment.
		call("sdkPayWithParams", "{\"cpOrderId\":\"o3\",\"amount\":\"1\",\"productName\":\"gems\"}");
		assertNull(Payment.getInstance().order);
	}

	@Test
	public void exitUsesTheSdkDialogWhenAskedElseItsOwn() throws Exception {
		init("key");
		QuickSDK.getInstance().showExitDialog = true;
		call("sdkExitGame", "{}");
		assertTrue(Sdk.getInstance().calls.contains("exit"));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// startExtension resets showExitDialog and starts a fresh activity, since the first one is
		// finishing.
		startExtension();
		init("key");
		call("sdkExitGame", "{}");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// With showExitDialog false, the extension shows its own dialog, and cancel only closes
		// it.
		dialog.findViewById(id("dialog_btn_cancel")).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		call("sdkExitGame", "{}");
		ShadowDialog.getLatestDialog().findViewById(id("dialog_btn_sure")).performClick();
		assertTrue(activity.isFinishing());
	}

	private int id(String name) {
		// getIdentifier gives 0 when no id of that name exists.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	@Test
	public void lifecycleAndResultsReachTheSdk() {
		activity.startActivityForResult(new Intent("pick"), 7);
		shadowOf(activity).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
		// A restart passes through onRestart, onStart and onResume. The result came first, as
		// "onActivityResult 7 -1", where -1 is RESULT_OK.
		controller.pause().stop().restart().resume().destroy();
		assertEquals(Arrays.asList("onActivityResult 7 -1", "onPause", "onStop", "onRestart", "onStart", "onResume", "onDestroy"),
			Sdk.getInstance().calls);
	}
}
