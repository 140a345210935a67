/*
 * Holds what a scanned QR code triggers, namely an id, click actions and tags. Getters replace a
 * null id or null lists with empty values, and isValid checks those getter results.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * QR Code information
 */
public class QRCodeInfo implements Serializable, Validatable {
    public ArrayList<ClickActionInfo> clickActions;
    public ArrayList<String> tags;
    public String id;

    public QRCodeInfo() {
        //Do nothing
    }

    public ArrayList<ClickActionInfo> getClickActions() {
        // Returns the stored list when present; otherwise each call gets a separate new empty
        // list.
        return clickActions != null ? clickActions : new ArrayList<>();

    }

    public String getId() {
        return Preconditions.orEmpty(id);
    }

    public ArrayList<String> getTags() {
        return tags != null ? tags : new ArrayList<>();
    }

    @Override
    public boolean isValid() {
        // Tags do not count toward validity. For example, id "q1" with one click action is valid,
        // while id "q1" with tags only and no actions is not.
        return !TextUtils.isEmpty(getId()) && !getClickActions().isEmpty();
    }

    @Override
    public String toString() {
        // Prints the raw fields, so missing values show as "null" rather than empty.
        return "QRCodeInfo{" +
                "clickActions=" + clickActions +
                ", tags=" + tags +
                ", id='" + id + '\'' +
                '}';
    }
}
