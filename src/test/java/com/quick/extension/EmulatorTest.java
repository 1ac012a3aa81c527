/*
 * Checks that the emulator result from app start is kept, and that on an emulator a role report is
 * posted once per login. A local ReportServer receives the HTTP traffic.
 */
package com.quick.extension;

import static org.junit.Assert.*;

import android.provider.Settings;

import com.adobe.air.EmulatorModel;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.HashMap;

import server.ReportServer;

public class EmulatorTest extends AneTestBase {
	private ReportServer server;

	@Before
	public void startReportServer() throws Exception {
		server = new ReportServer(0);
		// Routing plain http requests through the local server as a proxy makes it receive the
		// reports, whatever host their URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void stopReportServer() {
		server.stop();
	}

	private void startAppOnEmulator() {
		ShadowSystemProperties.override("ro.kernel.qemu", "1");
		ShadowSystemProperties.override("ro.hardware", "ranchu");
		// Rerunning the Application's onCreate repeats the emulator check with the overridden
		// properties.
		RuntimeEnvironment.getApplication().onCreate();
	}

	@Test
	public void appStartKeepsTheEmulatorCheck() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
		assertFalse(EmulatorModel.isIsemu());
		startAppOnEmulator();
		assertTrue(EmulatorModel.isIsemu());
		assertTrue(EmulatorModel.getInfo().contains("hardware=ranchu"));
	}

	@Test
	public void emulatorReportsOnceUntilLogout() throws Exception {
		Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
		User.getInstance().account = new UserInfo("42", "t");
		init("key");
		call("sdkLogin", "{}");
		setRole("2");
		// Level 2 was set before the properties looked like an emulator, so the first form carries
		// Hero3.
		startAppOnEmulator();
		setRole("3");
		await(() -> server.forms.size() == 1);
		await(() -> !(Boolean) flag("isEnterServer").get(QuickSDKFunction.getInstance()));
		// Level 4 sends nothing after the first report; only after logout does level 5 send the
		// second.
		setRole("4");
		call("sdkLogout", "{}");
		setRole("5");
		await(() -> server.forms.size() == 2);
		for (String pair : new String[]{"ac=logindata", "uid=youku42", "appid=100", "serverid=s1", "servername=Server+1",
			"roleid=r1", "rolename=Hero3", "androidid=a1", "hardware=qemu%3D1%7Chardware%3Dranchu"}) {
			// Prefixing "&" makes a pair match only from the start of a key. The hardware value is
			// the check's info, URL-encoded.
			assertTrue(pair, ("&" + server.forms.get(0)).contains("&" + pair));
		}
		// Gives any extra report time to arrive before checking that there are still only two.
		Thread.sleep(200);
		assertEquals(2, server.forms.size());
		assertTrue(server.forms.get(1).contains("rolename=Hero5"));
	}

	@Test
	public void otherAnswersFail() {
		String[] failure = new String[1];
		// makeRequest is synchronous, so failure[0] is set by the time it returns.
		HttpUtils.makeRequest("http://api.example/other.php", new HashMap<>(), new IResponseCallBack() {
			public void onCheckSuccess(String jsonstring) { failure[0] = jsonstring; }

			public void onCheckFailed(String msg) { failure[0] = msg; }
		});
		assertEquals("HTTP 404", failure[0]);
	}
}
