/*
 * Handles a cancel of the dialog itself, such as the back key, by reporting a cancel to the
 * dialog's wrapped listener.
 */
package com.facebook.a;

import android.content.DialogInterface;

final class DialogCancelListener
    implements DialogInterface.OnCancelListener {
    final FbDialog dialog;

    DialogCancelListener(FbDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only notifies the listener, because Dialog.cancel already dismisses the dialog.
     */
    public final void onCancel (DialogInterface dialoginterface) {
       dialog.listener.onCancel();
    }
}
