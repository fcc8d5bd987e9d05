package com.facebook.a;

/**
 * Unchecked error with a message only; its code is always zero.
 */
public final class d extends RuntimeException {
    private int a;

    public d(String message) {
        super(message);
        this.a = 0;
    }
}
