/*
 * Declares a final checked exception, created with or without a message.
 */
package com.solsalor.tel.exception;

public final class TelException extends Exception {
    public TelException() {
        super();
    }

    public TelException(String string) {
        super(string);
    }
}
