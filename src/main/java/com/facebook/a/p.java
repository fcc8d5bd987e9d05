/*
 * Constant integer tables: four index constants from zero to three and five static arrays of fixed
 * ids, read directly from the class without creating an instance.
 */
package com.facebook.a;

// Styleable attribute ids and indices.
public final class p {
    public static final int c = 0;
    public static final int d = 1;
    public static final int e = 2;
    public static final int f = 3;

    public static final int[] a = {2130771975};
    public static final int[] b = {2130771980, 2130771981, 2130771982, 2130771983};
    public static final int[] g = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
    public static final int[] h = {2130771976, 2130771977, 2130771978, 2130771979};
    public static final int[] i = {2130771984};
}
