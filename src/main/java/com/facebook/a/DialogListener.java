/*
 * Implemented by the caller of FbDialog, which wraps it so that at most one of these methods is
 * called.
 */
package com.facebook.a;

import android.os.Bundle;

/**
 * The dialog's four outcomes; OnceDialogListener forwards only the first of them.
 */
public interface DialogListener {
    void onCancel();

    void onComplete(Bundle values);

    void onError(DialogError e);

    void onFacebookError(FacebookError e);
}
