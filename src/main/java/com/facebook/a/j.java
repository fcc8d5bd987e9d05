package com.facebook.a;

import android.os.Bundle;

// Forwards only the first callback to the wrapped listener.
final class j
    implements c {
    private final c a;
    private boolean b;

    public j(c listener) {
        this.a = listener;
        b = true;
    }

    /**
     * True only on the first call with a listener set, so every later callback of any kind is
     * dropped. A null listener never receives anything.
     */
    private boolean b() {
        if (a != null && b) {
            b = false;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void a() {
        if (b()) {
            a.a();
        }
    }

    @Override
    public final void a(Bundle values) {
        if (b()) {
            a.a(values);
        }
    }

    @Override
    public final void a(a error) {
        if (b()) {
            a.a(error);
        }
    }

    @Override
    public final void a(d error) {
        if (b()) {
            a.a(error);
        }
    }
}
