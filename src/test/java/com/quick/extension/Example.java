package com.quick.extension;

import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;

/**
 * The README's start: plays the AIR runtime and calls "ANEUtils" as the game would. The
 * FREContext stand-in prints each event that comes back.
 */
public class Example extends AneTestBase {
	@Test
	public void run() {
		User.getInstance().account = new UserInfo("10001", "token-10001");
		init("key");
		call("sdkLogin", "{}");
		setRole("1");
		call("sdkPayWithParams", "{\"cpOrderId\":\"order-1\",\"amount\":\"6\",\"productName\":\"gems\",\"customInfo\":\"extra\"}");
		call("sdkExitGame", "{}");
	}
}
