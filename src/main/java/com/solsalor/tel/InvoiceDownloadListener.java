/*
 * Serves as both the web view's download listener and the worker that saves the file.
 * onDownloadStart records the URL and a file name guessed from the URL, content disposition and
 * MIME type, opens dialog 0, sizes its bar to the content length and starts a thread on this
 * object. run copies the stream into the downloads folder while advancing the bar, then reports
 * the saved path.
 */
package com.solsalor.tel;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the file an invoice page offers into the public download folder, with the download
 * dialog (id 0) shown, and reports the outcome through InvoiceActivity.showDownloadResult.
 */
final class InvoiceDownloadListener implements DownloadListener, Runnable {
	final InvoiceActivity activity;
	private String url;
	private String fileName;

	InvoiceDownloadListener(final InvoiceActivity owner) {
		super();

		this.activity = owner;
	}

	public final void onDownloadStart(final String url, final String userAgent,
			final String contentDisposition, final String mimetype, final long contentLength) {
		this.url = url;
		this.fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
		this.activity.showDialog(0);
		this.activity.downloadDialog.setMax((int) contentLength);
		new Thread(this).start();
	}

	/**
	 * The download itself, off the UI thread.
	 */
	public final void run() {
		final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		final File file = new File(folder, this.fileName);
		String path = null;
		try {
			folder.mkdirs();
			final InputStream in = new URL(this.url).openStream();
			final OutputStream out = new FileOutputStream(file);
			final byte[] buffer = new byte[8192];
			int total = 0;
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
				total += n;
				// The bar counts bytes, matching the maximum set from contentLength.
				this.activity.downloadDialog.setProgress(total);
			}
			out.close();
			in.close();
			path = file.getAbsolutePath();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// Reached on success and failure alike; path stays null when an IOException was thrown.
		InvoiceActivity.showDownloadResult(this.activity, path, this.fileName);
	}
}
