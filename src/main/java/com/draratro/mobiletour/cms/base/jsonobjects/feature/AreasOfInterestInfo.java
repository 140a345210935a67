/*
 * Areas-of-interest option that reuses the registration checkbox fields and is valid only when its
 * option text is set.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.text.MessageBuilder;

/**
 * Holds the data of a single areas of interest option.
 */
public class AreasOfInterestInfo extends RegistrationCheckboxInfo
{
    @Override
    public boolean isValid()
    {
        // Only option is checked; null or empty option fails, and event may be unset.
        return  !TextUtils.isEmpty(option);
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = MessageBuilder.begin("AreasOfInterestInfo{, event='");
        MessageBuilder.append(sb, event, '\'', ", option='");
        return sb.append(option).append('\'').append('}').toString();
    }
}
