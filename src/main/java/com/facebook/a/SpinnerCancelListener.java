/*
 * Handles a cancel of the loading spinner, such as the back key while a page loads, by ending the
 * whole dialog as a cancel.
 */
package com.facebook.a;

import android.content.DialogInterface;

final class SpinnerCancelListener
    implements DialogInterface.OnCancelListener {
    final FbDialog dialog;

    SpinnerCancelListener(FbDialog dialog) {
        this.dialog = dialog;
    }

    public final void onCancel (DialogInterface dialoginterface) {
        // Notifies the listener first, then dismisses the dialog.
        dialog.listener.onCancel();
        dialog.dismiss();
    }
}
