/*
 * The background step posts to urls[0] with no parameters through ApiUtils. Only the first URL is
 * used, and any failure yields a null ApiResponse as the task result.
 */
package com.solsalor.tel;

import android.os.AsyncTask;

/**
 * Sends one HTTP POST without form data to the API off the UI thread.
 */
final class PostRequestTask extends AsyncTask<String, Void, ApiResponse> {

	/**
	 * @param urls The URL to load.
	 */
	@Override
	protected final ApiResponse doInBackground(final String... urls) {
		try {
			return ApiUtils.sendHttpRequest("post", urls[0], null);
		} catch (Exception e) {
			// Thrown on, it would end the app from the worker thread; the caller gets null instead.
			e.printStackTrace();
			return null;
		}
	}
}
