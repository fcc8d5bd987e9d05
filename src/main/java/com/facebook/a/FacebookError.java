/*
 * Carries the error name read from the success redirect's error or error_type parameter.
 */
package com.facebook.a;

/**
 * Unchecked error with a message only; its code is always zero.
 */
public final class FacebookError extends RuntimeException {
    private int errorCode;

    public FacebookError(String message) {
        super(message);
        this.errorCode = 0;
    }
}
