package com.quicksdk.notifier;

/**
 * Stand-in for the QuickSDK channel SDK's init result callback.
 */
public interface InitNotifier {
	void onSuccess();

	void onFailed(String errorCode, String errorMsg);
}
