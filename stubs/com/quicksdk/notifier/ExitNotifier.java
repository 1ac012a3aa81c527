package com.quicksdk.notifier;

/**
 * Stand-in for the QuickSDK channel SDK's exit result callback.
 */
public interface ExitNotifier {
	void onSuccess();

	void onFailed(String errorCode, String errorMsg);
}
