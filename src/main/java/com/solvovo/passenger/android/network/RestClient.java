/*
 * Sends asynchronous GET and POST requests through one shared AsyncHttpClient and sets UTF-8
 * content encoding on the params. Each path is appended to Utilities.SERVER as read at call time,
 * so after the country config changes SERVER, every later request goes to the new base.
 */
package com.solvovo.passenger.android.network;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solvovo.passenger.android.util.Utilities;

/**
 * Class that abstracts the server communication
 */

public class RestClient {
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		params.setContentEncoding("UTF-8");
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void get(String url, RequestParams params,
						   AsyncHttpResponseHandler responseHandler) {
		params.setContentEncoding("UTF-8");
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	private static String getAbsoluteUrl(String relativeUrl) {
		return Utilities.SERVER + relativeUrl;
	}
}
