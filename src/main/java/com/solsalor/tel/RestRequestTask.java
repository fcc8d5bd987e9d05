/*
 * The background step builds three form pairs from params[1] to params[3], posts them to params[0]
 * through ApiUtils and returns its response as the task result. Callers pass all four strings in
 * that order.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts caller id, destination and token to an API URL (dial-in, callback) off the UI thread.
 */
final class RestRequestTask extends AsyncTask<String, Void, ApiResponse> {

	final Activity activity;

	RestRequestTask(final Activity activity) {
		super();

		this.activity = activity;
	}

	/**
	 * @param params The URL, the caller id, the destination number and the session token.
	 */
	@Override
	protected final ApiResponse doInBackground(final String... params) {
		// Capacity three matches the three pairs added. Fewer than four params throws
		// ArrayIndexOutOfBoundsException on the worker thread.
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(3);

		pairs.add(new BasicNameValuePair("callerid", params[1]));
		pairs.add(new BasicNameValuePair("destination", params[2]));
		pairs.add(new BasicNameValuePair("token", params[3]));

		return ApiUtils.sendHttpRequest("post", params[0], pairs);
	}
}
