/*
 * Describes a page that failed to load in the dialog's web view, built by
 * DialogWebViewClient.onReceivedError from the web view's description, code and URL.
 */
package com.facebook.a;

/**
 * Throwable carrying an error code and the failing URL.
 */
public final class DialogError extends Throwable {
    /**
     * The WebViewClient error code, passed on unchanged.
     */
    private int errorCode;
    private String failingUrl;

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getFailingUrl() {
        return failingUrl;
    }
}
