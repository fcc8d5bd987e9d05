package com.facebook.a;

import android.os.Bundle;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public final class Util {
    private static boolean debugEnabled = false;

    public static Bundle parseUrl(String url) {
        // hack to prevent MalformedURLException
        url = url.replace("fbconnect", "http");
        try {
            URL u = new URL(url);
            // getQuery returns null when there is no query, and decodeUrl then gives an empty
            // Bundle, so a URL with only a fragment still parses.
            Bundle b = decodeUrl(u.getQuery());
            // Fragment parameters overwrite query parameters that have the same key.
            b.putAll(decodeUrl(u.getRef()));
            return b;
        } catch (MalformedURLException e) {
            // A URL that still fails to parse yields an empty Bundle.
            return new Bundle();
        }
    }

    public static void logd(String tag, String msg) {
        // Logs only while debugEnabled is set.
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    private static Bundle decodeUrl(String s) {
        Bundle params = new Bundle();
        if (s == null)
            return params;
        String array[] = s.split("&");
        for (String parameter : array) {
            // split drops trailing empty parts, so "a=" gives just ["a"], and a maps to "", as a
            // bare key does.
            String v[] = parameter.split("=");
            try {
                // A part with two or more equals signs, such as a=b=c, is skipped. A bare key maps
                // to an empty string.
                if (v.length == 2) {
                    params.putString(URLDecoder.decode(v[0], "UTF-8"), URLDecoder.decode(v[1], "UTF-8"));
                    continue;
                }
                if (v.length == 1)
                    params.putString(URLDecoder.decode(v[0], "UTF-8"), "");
            } catch (UnsupportedEncodingException e) {
                // shall never happen
            }
        }
        return params;
    }
}
