/*
 * Handles a tap on the dialog's close image by reporting a cancel to the dialog's listener and
 * then dismissing the dialog.
 */
package com.facebook.a;

import android.view.View;

final class CloseClickListener
    implements View.OnClickListener {
    final FbDialog dialog;

    CloseClickListener(FbDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // The click notifies the listener first, then closes the dialog.
        dialog.listener.onCancel();
        dialog.dismiss();
    }
}
