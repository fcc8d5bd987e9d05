package com.facebook.a;

import android.content.DialogInterface;

final class f
    implements DialogInterface.OnCancelListener {
    final e a;

    f(e dialog) {
        a = dialog;
    }

    /**
     * Only notifies a.e, because Dialog.cancel already dismisses the dialog.
     */
    public final void onCancel (DialogInterface dialoginterface) {
       a.e.a();
    }
}
