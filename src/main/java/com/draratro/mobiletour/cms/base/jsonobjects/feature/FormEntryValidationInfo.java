/*
 * Describes one validation rule on a form field: its type, an error message and a filter list,
 * with empty fallbacks for a missing message or filter. The type is stored as a string and
 * converted through ValidationType.getType on each read, while setType stores the enum's type
 * string.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.util.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;

public class FormEntryValidationInfo implements Serializable {
    public String type;
    public String message;
    public ArrayList<String> filter;

    public ArrayList<String> getFilter() {
        return filter == null ? new ArrayList<String>() : filter;
    }

    public String getMessage() {
        return Preconditions.nullToEmpty(message);
    }

    public ValidationType getType() {
        return ValidationType.getType(type);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(ValidationType type) {
        this.type = type.type;
    }
}
