/*
 * A selectable trade show option that carries its dates, link and venue location, all kept as raw
 * strings with no parsing here. It is valid whenever its option label is non-empty, and toString
 * lists every field.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.text.MessageBuilder;

public class TradeshowOfInterestInfo extends RegistrationCheckboxInfo {

    public String endDate;

    public String startDate;

    public String url;

    public String venueLatitude;

    public String venueLongitude;

    public String venueRadius;

    public String getEndDate() {
        return endDate;
    }

    @Override
    public String getEvent() {
        return event;
    }

    @Override
    public String getOption() {
        return option;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUrl() {
        return url;
    }

    public String getVenueLatitude() {
        return venueLatitude;
    }

    public String getVenueLongitude() {
        return venueLongitude;
    }

    public String getVenueRadius() {
        return venueRadius;
    }

    @Override
    public boolean isValid() {
        // The dates, link and venue values are not checked.
        return !TextUtils.isEmpty(option);
    }

    @Override
    public String toString() {
        final StringBuilder sb = MessageBuilder.create("TradeshowOfInterestInfo{");
        // Each appendField call gets a field value, the quote character and the label of the next
        // field, so each label is passed one step ahead of its value.
        sb.append(", endDate='");
        MessageBuilder.appendField(sb, endDate, '\'', ", event='");
        MessageBuilder.appendField(sb, event, '\'', ", option='");
        MessageBuilder.appendField(sb, option, '\'', ", startDate='");
        MessageBuilder.appendField(sb, startDate, '\'', ", url='");
        MessageBuilder.appendField(sb, url, '\'', ", venueLatitude='");
        MessageBuilder.appendField(sb, venueLatitude, '\'', ", venueLongitude='");
        MessageBuilder.appendField(sb, venueLongitude, '\'', ", venueRadius='");
        // The last field has no following label, so it and the closing brace are appended
        // directly.
        sb.append(venueRadius).append('\'').append('}');
        return sb.toString();
    }
}
