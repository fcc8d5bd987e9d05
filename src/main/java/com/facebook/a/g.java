package com.facebook.a;

import android.content.DialogInterface;

final class g
    implements DialogInterface.OnCancelListener {
    final e a;

    g(e dialog) {
        a = dialog;
    }

    public final void onCancel (DialogInterface dialoginterface) {
        // Notifies a.e first, then dismisses the dialog.
        a.e.a();
        a.dismiss();
    }
}
