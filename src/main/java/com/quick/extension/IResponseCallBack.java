/*
 * Carries the result of an HttpUtils request back to the caller: the response text on success, or
 * a message on failure.
 */
package com.quick.extension;

public interface IResponseCallBack {
	void onCheckSuccess(String jsonstring);
	void onCheckFailed(String msg);
}
