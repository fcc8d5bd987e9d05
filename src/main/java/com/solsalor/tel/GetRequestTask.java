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
		return ApiUtils.sendHttpRequest("get", urls[0], null);
	}
}
