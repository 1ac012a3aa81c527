package com.quicksdk.notifier;

/**
 * Stand-in for the QuickSDK channel SDK's logout result callback.
 */
public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String errorCode, String errorMsg);
}
