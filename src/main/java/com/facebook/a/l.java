package com.facebook.a;

// Layout resource id.
public final class l {
    /**
     * Static final int values are inlined at compile time, so callers must be recompiled after a
     * change.
     */
    public static final int a = 2131230724;
}
