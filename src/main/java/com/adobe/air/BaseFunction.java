/*
 * Runs the sdk... handler named by args[0], which a subclass implements, with args[1]'s JSON as a
 * HashMap, and returns the handler's String as an FREObject. Results that arrive later go back
 * through disPatchEventWithParams.
 */
package com.adobe.air;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The native function behind ActionScript's calls: args[0] names the sdk... method and args[1]
 * is a JSON object of its parameters. Results go back as status events.
 */
public abstract class BaseFunction implements FREFunction {
	private static final String TAG = "BaseFunction";
	protected FREContext mContext;
	protected Activity mActivity;

	protected abstract String sdkInitializeWithParams(HashMap<String, Object> paramsMap);

	protected abstract String sdkLogin(HashMap<String, Object> paramsMap);

	protected abstract String sdkLogout(HashMap<String, Object> paramsMap);

	protected abstract String sdkSetRoleWithParams(HashMap<String, Object> roleData);

	protected abstract String sdkCreateRole(HashMap<String, Object> roleData);

	protected abstract String sdkPayWithParams(HashMap<String, Object> payData);

	protected abstract String sdkExitGame(HashMap<String, Object> paramsMap);

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		mContext = context;
		mActivity = context.getActivity();
		try {
			String method = args[0].getAsString();
			HashMap<String, Object> params = new HashMap<String, Object>();
			if (args.length > 1) {
				// Values keep their JSON types (String, Integer, nested JSONObject), so handlers
				// must not assume strings. With only args[0] given, params stays empty.
				JSONObject json = new JSONObject(args[1].getAsString());
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					params.put(key, json.get(key));
				}
			}
			// Only the seven sdk... methods above take a single HashMap.
			Method sdkMethod = BaseFunction.class.getDeclaredMethod(method, HashMap.class);
			// The lookup is on BaseFunction, so the name must match a declared handler exactly,
			// but invoke still runs the subclass override. Example: "sdkLogin" with "{}" calls
			// sdkLogin({}).
			return FREObject.newObject((String) sdkMethod.invoke(this, params));
		} catch (Exception e) {
			// An unknown name, bad JSON, a missing args[0] or an exception inside the handler
			// (wrapped by invoke) is logged, and ActionScript gets null.
			Log.e(TAG, "call failed", e);
			return null;
		}
	}

	protected void disPatchEventWithParams(String code, HashMap<String, String> map) {
		// code becomes the event code and the map becomes its level as JSON, e.g. "PayLogin" with
		// {"code":"1"}.
		mContext.dispatchStatusEventAsync(code, new JSONObject(map).toString());
	}

	protected void showToast(String msg) {
		// Uses the activity that the latest call captured, so call must have run first.
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
	}
}
