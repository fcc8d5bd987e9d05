package com.facebook.a;

import android.view.View;

final class h
    implements View.OnClickListener {
    final e a;

    h(e dialog) {
        a = dialog;
    }

    public final void onClick(View view) {
        // The click notifies a.e first, then closes the dialog.
        a.e.a();
        a.dismiss();
    }
}
