/*
 * Sends string parameters as a UTF-8 form POST and blocks until the reply. The callback gets the
 * whole body on HTTP 200 and a failure message otherwise.
 */
package com.quick.extension;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Form POSTs on the caller's thread.
 */
public class HttpUtils {
	public static void makeRequest(String url, HashMap<String, String> params, IResponseCallBack callBack) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// A null value is sent as empty, so {a:null} becomes "a=". Pairs follow the map's
				// iteration order.
				String value = param.getValue() == null ? "" : param.getValue();
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				// Any other status fails without reading the body, e.g. "HTTP 404".
				callBack.onCheckFailed("HTTP " + status);
				return;
			}
			// The \A delimiter reads the whole body as one token, and an empty body gives "".
			try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
				callBack.onCheckSuccess(body.hasNext() ? body.next() : "");
			}
		} catch (IOException e) {
			callBack.onCheckFailed(e.toString());
		}
	}
}
