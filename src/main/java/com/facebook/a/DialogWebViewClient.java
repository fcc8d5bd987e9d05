/*
 * Watches the dialog's web view. The two redirects are turned into one listener callback followed
 * by dismissal, and a load error becomes onError. The spinner is shown on each page start and
 * hidden on each page finish. Every report goes through FbDialog.listener, which forwards only the
 * first, so a cancel or error after a success is dropped.
 */
package com.facebook.a;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The dialog's page client: the redirect to fbconnect://success carries the result (or an error
 * in "error" or "error_type"), fbconnect://cancel cancels; either closes the dialog.
 */
final class DialogWebViewClient extends WebViewClient {
    final FbDialog dialog;

    DialogWebViewClient(FbDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("fbconnect://success")) {
            // Query and fragment parameters are merged here, and a fragment value wins over a
            // query value with the same key.
            Bundle values = Util.parseUrl(url);
            String error = values.getString("error");
            if (error == null) {
                error = values.getString("error_type");
            }
            if (error == null) {
                dialog.listener.onComplete(values);
            } else {
                dialog.listener.onFacebookError(new FacebookError(error));
            }
            dialog.dismiss();
            // Returning true tells the web view that the app handled this URL, so it does not try
            // to load the custom scheme.
            return true;
        }
        if (url.startsWith("fbconnect://cancel")) {
            dialog.listener.onCancel();
            dialog.dismiss();
            return true;
        }
        // Every other page stays in the dialog.
        return false;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The description, code and URL are passed on as they are in a DialogError, and the dialog
        // then closes.
        super.onReceivedError(view, errorCode, description, failingUrl);
        dialog.listener.onError(new DialogError(description, errorCode, failingUrl));
        dialog.dismiss();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Every page start shows the spinner again, including pages reached by redirects inside
        // the dialog.
        dialog.spinner.show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.spinner.dismiss();
    }
}
