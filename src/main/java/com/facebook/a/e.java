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
 * button. The page's redirect gives the result (see i); e forwards only the first one.
 */
public final class e extends Dialog {
    private final String k;
    ProgressDialog b;
    final c e;

    public e(Context context, String url, c listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        k = url;
        e = new j(listener);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = new ProgressDialog(getContext());
        b.requestWindowFeature(Window.FEATURE_NO_TITLE);
        b.setMessage("Loading...");
        // Cancelling the spinner cancels the whole dialog.
        b.setOnCancelListener(new g(this));
        setOnCancelListener(new f(this));

        FrameLayout content = new FrameLayout(getContext());
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new i(this));
        webView.loadUrl(k);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView close = new ImageView(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new h(this));
        content.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    /**
     * Closes the spinner with the dialog.
     */
    @Override
    public final void dismiss() {
        b.dismiss();
        super.dismiss();
    }
}
