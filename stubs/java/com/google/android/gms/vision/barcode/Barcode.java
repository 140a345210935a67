package com.google.android.gms.vision.barcode;

/** Stand-in for Play services vision's Barcode (Play services is not on this host): a barcode that was read. */
public class Barcode {

    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int EAN_13 = 32;
    public static final int QR_CODE = 256;
    public static final int DATA_MATRIX = 16;

    public static final int TEXT = 7;
    public static final int URL = 8;

    public int format;
    public String rawValue;
    public String displayValue;
    public int valueFormat;

    public Barcode() {
    }

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = rawValue;
        this.valueFormat = rawValue != null && rawValue.matches("(?i)^https?://.*") ? URL : TEXT;
    }
}
