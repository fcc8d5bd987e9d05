/*
 * Runs ApiUtils.sendHttpRequest with "get" on the first URL given to execute, and hands the
 * ApiResponse to onPostExecute. Any exception becomes a null result, and only urls[0] is used.
 */
package com.solsalor.tel;

import android.os.AsyncTask;

/**
 * Sends one HTTP GET to the API off the UI thread.
 */
final class GetRequestTask extends AsyncTask<String, Void, ApiResponse> {

	/**
	 * @param urls The URL to load.
	 */
	@Override
	protected final ApiResponse doInBackground(final String... urls) {
		try {
			return ApiUtils.sendHttpRequest("get", urls[0], null);
		} catch (Exception e) {
			// Thrown on, it would end the app from the worker thread; the caller gets null instead.
			e.printStackTrace();
			return null;
		}
	}
}
