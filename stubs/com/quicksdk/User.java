package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QuickSDK channel SDK's account part. account is who signed in on the stand-in
 * (null: the login is cancelled); each role submission's create flag is kept in creates.
 */
public class User {
	private static final User instance = new User();
	public UserInfo account;
	public final List<Boolean> creates = new ArrayList<Boolean>();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		if (account != null) {
			QuickSDK.getInstance().loginNotifier.onSuccess(account);
		} else {
			QuickSDK.getInstance().loginNotifier.onCancel();
		}
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
		creates.add(isCreate);
	}
}
