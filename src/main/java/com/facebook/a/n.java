package com.facebook.a;

// Drawable resource ids.
public final class n {
    /**
     * Inlined into callers at compile time, so rebuild callers if these change.
     */
    public static final int a = 2130837545;
    public static final int b = 2130837549;
}
