package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import java.io.Serializable;

/**
 * Marker file locations; all three strings are required for the marker to count as valid.
 */
public class ARMarkerInfo implements Serializable, Validatable
{
    public String dat;
    public String fileName;
    public String xml;

    /**
     * Gets URL where the DAT file is stored.
     *
     * @return URL where DAT file is stored.
     */
    public String getDatUrl()
    {
        return Preconditions.emptyIfNull(dat);
    }

    /**
     * Gets the file name of the marker file.
     *
     * @return filename used
     */
    public String getFileName()
    {
        return Preconditions.emptyIfNull(fileName);
    }

    /**
     * Gets URL where the XML file is stored.
     *
     * @return URL where XML file is stored.
     */
    public String getXmlUrl()
    {
        return Preconditions.emptyIfNull(xml);
    }

    /**
     * Checks validity of the values set for this object.
     *
     * @see Validatable for more information on what to validate for.
     *
     * @return {@code true} if the data is valid, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // Null fields become empty strings through the getters, so TextUtils.isEmpty catches both
        // null and "".
        if(TextUtils.isEmpty(getDatUrl()) || TextUtils.isEmpty(getXmlUrl()) || TextUtils.isEmpty(getFileName()))
            return false;

        return true;
    }
}
