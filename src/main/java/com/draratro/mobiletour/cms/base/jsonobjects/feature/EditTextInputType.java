/*
 * Maps form input-type keys to combinations of Android InputType flags; for example, "email" gives
 * TYPE_CLASS_TEXT combined with the email-address variation.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.InputType;

public enum EditTextInputType {

    TEXT("text", InputType.TYPE_CLASS_TEXT),
    EMAIL("email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
    /**
     * The number, phone_number and date keys all use the phone keypad class.
     */
    NUMBER("number", InputType.TYPE_CLASS_PHONE),
    NAME("name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME),
    NOTE("note", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE),
    PHONE_NUMBER("phone_number", InputType.TYPE_CLASS_PHONE),
    DATE("date", InputType.TYPE_CLASS_PHONE);

    public String key;
    public int inputType;

    EditTextInputType(String key, int inputType) {
        this.key = key;
        this.inputType = inputType;
    }

    /**
     * Linear scan by exact, case-sensitive key, with TEXT as the fallback for null or unknown
     * keys; isSame calls equals on the constant's own key, so a null argument just compares as
     * false.
     */
    public static EditTextInputType getInputType(String key) {
        for (EditTextInputType inputType : EditTextInputType.values()) {
            if (inputType.isSame(key)) {
                return inputType;
            }
        }
        return TEXT;
    }

    public boolean isSame(String key) {
        return this.key.equals(key);
    }

}
