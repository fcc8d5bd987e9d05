/*
 * Builds a full-screen translucent dialog with a web view that loads the given URL with JavaScript
 * on, a close image over it, and a progress spinner. Every way out ends the same way: a close tap,
 * a back-key cancel, a spinner cancel, a result redirect or a load error. Each reports through
 * listener and ends in dismissal, and dismiss also takes the spinner down. listener is always the
 * OnceDialogListener wrapper, so only the first report reaches the caller.
 */
package com.facebook.a;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows the network's page for the URL it is given, with a spinner while it loads and a close
 * button. The page's redirect gives the result (see DialogWebViewClient); only the first one is
 * forwarded.
 */
public final class FbDialog extends Dialog {
    private final String url;
    ProgressDialog spinner;
    final DialogListener listener;

    public FbDialog(Context context, String url, DialogListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.url = url;
        // Wrapping here lets the helper classes call listener freely, because duplicate outcomes
        // are dropped.
        this.listener = new OnceDialogListener(listener);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismiss uses this spinner, so dismiss depends on onCreate having run.
        spinner = new ProgressDialog(getContext());
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setMessage("Loading...");
        // Cancelling the spinner cancels the whole dialog.
        spinner.setOnCancelListener(new SpinnerCancelListener(this));
        setOnCancelListener(new DialogCancelListener(this));

        FrameLayout content = new FrameLayout(getContext());
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new DialogWebViewClient(this));
        // DialogWebViewClient is set before loading, so it sees the first page start and can show
        // the spinner.
        webView.loadUrl(url);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView close = new ImageView(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new CloseClickListener(this));
        // Added after the web view, so the FrameLayout draws the close image on top of the page at
        // its top-left corner.
        content.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    /**
     * Closes the spinner with the dialog.
     */
    @Override
    public final void dismiss() {
        spinner.dismiss();
        super.dismiss();
    }
}
