/*
 * Every helper of FbDialog reports through this wrapper, and each method asks takeFirst whether it
 * may forward. The wrapper's only state is open, which is never set back, so one instance serves
 * one dialog.
 */
package com.facebook.a;

import android.os.Bundle;

// Forwards only the first callback to the wrapped listener.
final class OnceDialogListener
    implements DialogListener {
    private final DialogListener listener;
    /**
     * Cleared by the first takeFirst call that forwards.
     */
    private boolean open;

    public OnceDialogListener(DialogListener listener) {
        this.listener = listener;
        open = true;
    }

    /**
     * True only on the first call with a listener set, so every later callback of any kind is
     * dropped. A null listener never receives anything.
     */
    private boolean takeFirst() {
        if (listener != null && open) {
            open = false;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onCancel() {
        if (takeFirst()) {
            listener.onCancel();
        }
    }

    @Override
    public final void onComplete(Bundle values) {
        if (takeFirst()) {
            listener.onComplete(values);
        }
    }

    @Override
    public final void onError(DialogError error) {
        if (takeFirst()) {
            listener.onError(error);
        }
    }

    @Override
    public final void onFacebookError(FacebookError error) {
        if (takeFirst()) {
            listener.onFacebookError(error);
        }
    }
}
