package com.facebook.a;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The dialog's page client: the redirect to fbconnect://success carries the result (or an error
 * in "error" or "error_type"), fbconnect://cancel cancels; either closes the dialog.
 */
final class i extends WebViewClient {
    final e a;

    i(e dialog) {
        a = dialog;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("fbconnect://success")) {
            Bundle values = q.a(url);
            String error = values.getString("error");
            if (error == null) {
                error = values.getString("error_type");
            }
            if (error == null) {
                a.e.a(values);
            } else {
                a.e.a(new d(error));
            }
            a.dismiss();
            return true;
        }
        if (url.startsWith("fbconnect://cancel")) {
            a.e.a();
            a.dismiss();
            return true;
        }
        // Every other page stays in the dialog.
        return false;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        a.e.a(new a(description, errorCode, failingUrl));
        a.dismiss();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        a.b.show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        a.b.dismiss();
    }
}
