package com.facebook.a;

/**
 * Throwable carrying an error code, read by a(), and the failing URL, read by b().
 */
public final class a extends Throwable {
    private int a;
    private String b;

    public a(String message, int errorCode, String failingUrl) {
        super(message);
        this.a = errorCode;
        this.b = failingUrl;
    }

    public final int a() {
        return a;
    }

    public final String b() {
        return b;
    }
}
