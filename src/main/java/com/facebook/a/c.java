package com.facebook.a;

import android.os.Bundle;

/**
 * Four callbacks told apart by argument type; j forwards only the first of them.
 */
public interface c {
    void a();

    void a(Bundle values);

    void a(a e);

    void a(d e);
}
