/*
 * Implements the ANE calls for a QuickSDK channel: init, login, logout, role submission, payment
 * and exit. ActionScript invokes each one through BaseFunction, and SDK notifiers answer
 * asynchronously by dispatching PayInit, PayLogin and PayLogout events. Init registers the
 * notifiers, checks runtime permissions, and then either starts the SDK or leaves that to
 * onRequestPermissionsResult. Login state, the current role and the product credentials live in
 * fields of the single instance. The ANE calls, the notifier callbacks and a background reporting
 * thread all share these fields. A role must be set before payment, because pay refuses to run
 * while roleId or serverId is empty.
 */
package com.quick.extension;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.adobe.air.BaseFunction;
import com.adobe.air.EmulatorModel;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;

public class QuickSDKFunction extends BaseFunction {
	private static final String TAG = "QuickSDKFunction";
	/**
	 * Base URL of the role-entry report; sdkapi.php is appended to it.
	 */
	private String sdkServer = "http://api.example/";

	/**
	 * The one instance is created on the first getInstance call, and QuickSDKContext registers
	 * this same object, so the fields below are shared by every ANE call.
	 */
	private static class QuickSDKFunctionHolder {
		private static final QuickSDKFunction instance = new QuickSDKFunction();
	}

	public static QuickSDKFunction getInstance() {
		return QuickSDKFunctionHolder.instance;
	}

	/**
	 * sdkSetRoleWithParams fills the role fields and clearRoleData resets them to empty strings.
	 * productCode and productKey are kept so a deferred init can reuse them. userID holds the
	 * prefixed UID from the last successful login.
	 */
	private String userID, serverId, serverName, roleName, roleId, partyName, userBalance, roleLevel, roleCreateTime, productCode, productKey;
	/**
	 * Only the init notifier's onSuccess sets this; once it is true, later init calls just re-send
	 * a success PayInit event.
	 */
	private boolean isInitSuccess = false;
	/**
	 * Set true by a successful login or account switch, and false by a successful logout or by a
	 * repeat sdkLogin call.
	 */
	private boolean isLogined = false;
	/**
	 * True means the report has not yet been sent for this entry. Init and logout set it back to
	 * true, and it becomes false once the report request answers, whether it succeeds or fails.
	 */
	private Boolean isEnterServer = true;

	/**
	 * SDK初始化
	 *
	 * @param paramsMap
	 * @return
	 */
	@Override
	protected String sdkInitializeWithParams(HashMap<String, Object> paramsMap) {
		Log.e(TAG, "enter sdkInitializeWithParams ...");
		// Role data is cleared even on a repeated init, so a role must be set again afterwards.
		clearRoleData();
		// Already initialised: answer at once with a success event instead of starting the SDK a
		// second time.
		if (isInitSuccess) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("code", "1");
			map.put("msg", "初始化成功！");
			this.disPatchEventWithParams("PayInit", map);
			return null;
		}
		// The notifiers are set before init so the init result has somewhere to go.
		setSDKListener();
		productCode = (String) paramsMap.get("gameAppId");
		productKey = (String) paramsMap.get("appKey");
		try {
			// Init runs now only if both permissions are already granted. Otherwise the permission
			// result arrives in onRequestPermissionsResult, which finishes init with the same
			// three calls.
			if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				Sdk.getInstance().onCreate(mActivity);
				Sdk.getInstance().init(mActivity, productCode, productKey);
				Sdk.getInstance().onStart(mActivity);
			} else {
				ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			}
		} catch (Exception e) {
			// Any exception from the check falls back to asking for the permissions.
			ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
		return null;
	}

	/**
	 * SDK登录
	 *
	 * @param paramsMap
	 * @return
	 */
	@Override
	protected String sdkLogin(HashMap<String, Object> paramsMap) {
		Log.e(TAG, "enter sdkLogin ..., isLogined:" + isLogined);
		// The first call opens the SDK login. A call made while logged in only clears the flag, so
		// the call after that opens login again.
		if (!isLogined) {
			User.getInstance().login(mActivity);
		} else {
			isLogined = false;
		}
		return null;
	}

	/**
	 * SDK注销
	 *
	 * @param paramsMap
	 * @return
	 */
	@Override
	protected String sdkLogout(HashMap<String, Object> paramsMap) {
		Log.e(TAG, "enter sdkLogout ...");
		User.getInstance().logout(mActivity);
		isEnterServer = true;
		return null;
	}

	/**
	 * 创建/设置 角色
	 *
	 * @param roleData 角色数据
	 * @return
	 */
	@Override
	protected String sdkSetRoleWithParams(HashMap<String, Object> roleData) {
		Log.e(TAG, "enter sdkSetRoleWithParams ...");

		// Each value is cast to String, so ActionScript must pass strings; a missing key leaves
		// the field null.
		roleId = (String) roleData.get("roleId");
		roleName = (String) roleData.get("roleName");
		userBalance = (String) roleData.get("userBalance");
		roleLevel = (String) roleData.get("roleLevel");
		partyName = (String) roleData.get("partyName");
		serverId = (String) roleData.get("zoneId");
		serverName = (String) roleData.get("zoneName");
		roleCreateTime = (String) roleData.get("roleCTime");

		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(serverId);
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setGameRoleName(roleName);
		gameRoleInfo.setGameRoleID(roleId);
		gameRoleInfo.setGameBalance(userBalance);
		gameRoleInfo.setVipLevel("0");
		gameRoleInfo.setGameUserLevel(roleLevel);
		gameRoleInfo.setPartyName("unknown");
		gameRoleInfo.setRoleCreateTime(roleCreateTime);

		//数据提交 roleLevel == 1 角色创建
		if (Integer.parseInt(roleLevel) == 1) {
			// At level 1 the role is submitted twice: here as newly created, and again below as an
			// update. parseInt throws NumberFormatException if roleLevel is null, empty or not a
			// whole number.
			User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
		}
		// 数据调用
		if (isEnterServer && EmulatorModel.isIsemu()) {
			// The report runs only on a detected emulator, and only while isEnterServer is still
			// true since init or logout. It goes out on a new thread, keeping the network call off
			// the caller's thread. The flag clears only when the request answers, so role sets
			// made before then can start another report.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String weburl = sdkServer + "sdkapi.php";
					//提交的参数
					HashMap<String, String> params = new HashMap<>();
					params.put("ac", "logindata");
					// The prefixed UID from loginCallBack; it stays null if no login has
					// succeeded.
					params.put("uid", userID);
					params.put("appid", String.valueOf(productCode));
					params.put("serverid", serverId);
					params.put("servername", serverName);
					params.put("roleid", roleId);
					params.put("rolename", roleName);
					params.put("androidid", getDeviceID(mActivity));
					params.put("hardware", EmulatorModel.getInfo());
					HttpUtils.makeRequest(weburl, params, new IResponseCallBack() {
						@Override
						public void onCheckSuccess(String jsonstring) {
							Log.i(TAG, "onCheckSuccess: " + jsonstring);
							isEnterServer = false;
						}

						@Override
						public void onCheckFailed(String msg) {
							Log.i(TAG, "onCheckFailed: " + msg);
							isEnterServer = false;
						}
					});
				}
			}).start();
		}
		// The role is always submitted as an update, whatever its level.
		User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
		return null;
	}

	/**
	 * 游戏创建/添加角色
	 *
	 * @param roleData
	 * @return
	 */
	@Override
	protected String sdkCreateRole(HashMap<String, Object> roleData) {
		Log.e(TAG, "enter sdkCreateRole ...");
		return null;
	}

	/**
	 * 支付
	 *
	 * @param payData 支付数据
	 * @return
	 */
	@Override
	protected String sdkPayWithParams(HashMap<String, Object> payData) {
		Log.e(TAG, "enter sdkPayWithParams ...");
		String cpOrderId, amount, productName, productId, customInfo;
		customInfo = (String) payData.get("customInfo");
		amount = (String) payData.get("amount");
		productName = (String) payData.get("productName");
		// productId defaults to productName when the caller passes none.
		productId = productName;
		if (payData.get("productId") != null) {
			productId = (String) payData.get("productId");
		}
		cpOrderId = (String) payData.get("cpOrderId");

		// clearRoleData leaves these empty, so without a role set since the last init the pay is
		// skipped and no event is dispatched.
		if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(serverId)) {
			Log.e(TAG, "can not pay, for roleId or serverId  is null");
			return null;
		}

		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(serverId);
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setGameRoleName(roleName);
		gameRoleInfo.setGameRoleID(roleId);
		gameRoleInfo.setGameUserLevel(roleLevel);
		gameRoleInfo.setVipLevel("0");
		gameRoleInfo.setGameBalance(userBalance);
		gameRoleInfo.setPartyName("unknown");

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(cpOrderId);
		// The goods name is fixed, and count is amount times 100: amount "6" gives count 600 and
		// amount 6. Integer.valueOf throws NumberFormatException if amount is missing or not an
		// integer.
		orderInfo.setGoodsName("钻石");
		orderInfo.setCount(Integer.valueOf(amount) * 100);
		orderInfo.setAmount(Integer.valueOf(amount));
		orderInfo.setGoodsID(productId);
		orderInfo.setExtrasParams(customInfo);

		Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
		return null;
	}

	/**
	 * 退出游戏
	 *
	 * @param paramsMap
	 * @return
	 */
	@Override
	protected String sdkExitGame(HashMap<String, Object> paramsMap) {
		Log.e(TAG, "enter sdkExitGame ...");
		// 是否显示渠道退出框
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(mActivity);
		} else {
			// 退出弹出框
			exitGame();
		}
		return null;
	}

	/********** SDK监听 ************/
	private void setSDKListener() {
		//---------初始化------------
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.e(TAG, "SDK init succ");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("code", "1");
				map.put("msg", "初始化成功！");
				// Recorded before the dispatch, so a later init call goes straight to a success
				// event.
				isInitSuccess = true;
				disPatchEventWithParams("PayInit", map);
			}

			@Override
			public void onFailed(String errorCode, String errorMsg) {
				Log.e(TAG, "SDK init failed");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("code", "0");
				map.put("msg", "初始化失败！");
				disPatchEventWithParams("PayInit", map);
			}
		});
		//---------登录------------
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// Marks the user as logged in, so a repeat sdkLogin call does not open login
				// again.
				isLogined = true;
				loginCallBack(0, "SDK login onSuccess", userInfo);
			}

			@Override
			public void onCancel() {
				// Cancel and failure both reach loginCallBack's failure branch, which dispatches
				// PayLogin with code "0".
				loginCallBack(1, "SDK login onCancel", null);
			}

			@Override
			public void onFailed(String errorCode, String errorMsg) {
				loginCallBack(1, "SDK login onFailed:" + errorCode, null);
			}
		});

		//---------注销------------
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				isLogined = false;
				Log.e(TAG, "SDK logout onSuccess");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("code", "1");
				map.put("msg", "用户注销登录！");
				disPatchEventWithParams("PayLogout", map);
			}

			@Override
			public void onFailed(String errorCode, String errorMsg) {
				Log.e(TAG, "SDK logout onFailed:" + errorCode);
			}
		});

		//---------切换帐号通知------------
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// An account switch reaches the game as PayLogout followed by PayLogin for the new
				// user.
				isLogined = true;
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("code", "1");
				map.put("msg", "用户注销登录！");
				disPatchEventWithParams("PayLogout", map);
				loginCallBack(0, "SDK SwitchAccount login onSuccess", userInfo);
			}

			@Override
			public void onCancel() {
				loginCallBack(1, "SDK login onCancel", null);
			}

			@Override
			public void onFailed(String errorCode, String errorMsg) {
				loginCallBack(1, "SDK login onFailed:" + errorCode, null);
			}
		});
		//---------显示渠道退出框------------
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				Log.i(TAG, "SDK exit onSuccess");
				// Finishes the activity and then kills the process, so nothing after this line
				// runs.
				mActivity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onFailed(String errorCode, String errorMsg) {
				Log.i(TAG, "SDK exit onFailed:" + errorCode);
			}
		});

	}

	/**
	 * Android M 权限
	 *
	 * @param requestCode  requestCode:一个请求代码，用于唯一标识权限接收。
	 * @param permissions  请求的权限。
	 * @param grantResults 授予的权限或拒绝的权限。
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Init proceeds when the first requested permission, READ_PHONE_STATE, is granted; else
		// PayInit reports failure.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// Uses the productCode and productKey stored by sdkInitializeWithParams. requestCode
			// is not examined, so any permissions result forwarded by QuickSDKContext is treated
			// as init's.
			Sdk.getInstance().onCreate(mActivity);
			Sdk.getInstance().init(mActivity, productCode, productKey);
			Sdk.getInstance().onStart(mActivity);
		} else {
			// Permission Denied: init fails, so the game is told
			showToast("");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("code", "0");
			map.put("msg", "初始化失败！");
			disPatchEventWithParams("PayInit", map);
		}
	}

	/**
	 * Empties the role fields and re-arms the report; every init call runs this first.
	 */
	private void clearRoleData() {
		isEnterServer = true;
		roleId = "";
		roleName = "";
		userBalance = "";
		roleLevel = "";
		partyName = "";
		serverId = "";
		serverName = "";
		roleCreateTime = "";
	}

	/**
	 * SDK登录回调信息
	 *
	 * @param code
	 * @param msg
	 * @param userInfo
	 */
	private void loginCallBack(int code, String msg, UserInfo userInfo) {
		Log.i(TAG, msg);
		// Success needs both code 0 and a user. The game-facing code is then "1", while every
		// other case sends PayLogin with code "0".
		if (code == 0 && userInfo != null) {
			String userID = userInfo.getUID();
			String token = userInfo.getToken();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("code", "1");
			map.put("msg", "登录成功!");
			// The UID gets a fixed prefix both in the event and in userID, which the background
			// report sends as uid.
			map.put("userId", "youku" + userID);
			map.put("token", token);
			this.userID = "youku" + userID;
			disPatchEventWithParams("PayLogin", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("code", "0");
			map.put("msg", "登录失败！");
			disPatchEventWithParams("PayLogin", map);
		}
	}

	/**
	 * 退出弹出框
	 */
	private void exitGame() {
		Log.e(TAG, "enter sdk exit own...");
		// Layout and view ids are looked up by name at runtime. The host app must ship an
		// exit_dialog layout with dialog_content, dialog_btn_sure and dialog_btn_cancel; if one is
		// missing, getIdentifier returns 0 and a later step fails.
		View exitView = LayoutInflater.from(mActivity).inflate(
			mActivity.getResources().getIdentifier("exit_dialog", "layout", mActivity.getPackageName()), null);
		TextView dialog_content_tv = exitView.findViewById(
			mActivity.getResources().getIdentifier("dialog_content", "id", mActivity.getPackageName()));
		Button affirmBtn = exitView.findViewById(
			mActivity.getResources().getIdentifier("dialog_btn_sure", "id", mActivity.getPackageName()));
		Button cancelBtn = exitView.findViewById(
			mActivity.getResources().getIdentifier("dialog_btn_cancel", "id", mActivity.getPackageName()));
		final Dialog dialog = new AlertDialog.Builder(mActivity).create();
		// The content is replaced after show(), since AlertDialog installs its own layout when
		// first shown and would replace a view set earlier.
		dialog.show();
		dialog.setContentView(exitView);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		affirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Same shutdown as the channel exit notifier: finish the activity, then kill the
				// process.
				mActivity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

	}

	/**
	 * 获取设备ID ANDROID_ID.
	 *
	 * @param context 上下文.
	 * @return 设备ID.
	 */
	private String getDeviceID(Context context) {
		// Supplies the androidid field of the background role-entry report.
		return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

}
