/*
 * Integer constants naming each data binding variable, with _all set to zero.
 */
package com.draratro.mobiletour;

public class BR {
    public static final int _all = 0;
    public static final int activity = 3;
    public static final int dialog = 1;
    public static final int product = 2;
    public static final int viewModel = 4;
}
