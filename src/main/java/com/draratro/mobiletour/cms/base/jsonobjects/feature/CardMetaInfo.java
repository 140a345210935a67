package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.ValidationUtils;
import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Card metadata; equality and hashing cover all three fields, so instances can be compared by
 * content.
 */
public class CardMetaInfo implements Serializable, Validatable {
    public String id;
    public String type;
    public ArrayList<OptionInfo> options;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || CardMetaInfo.class != o.getClass()) {
            return false;
        }

        CardMetaInfo that = (CardMetaInfo) o;

        // Objects.equals treats two null fields as equal, so two empty instances compare equal.
        return Objects.equals(id, that.id) &&
                Objects.equals(type, that.type) &&
                Objects.equals(options, that.options);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, options);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns a list of valid {@link OptionInfo} objects defined in the CMS, removing any invalid items. If the internal
     * options list is null, an empty list will be returned.
     *
     * @return an {@link ArrayList} of {@link OptionInfo} objects.
     */
    public ArrayList<OptionInfo> getOptions() {
        // Pruning happens in place on the stored list; a null list gets an empty list back
        // instead.
        ValidationUtils.removeInvalid(options);
        return options == null ? new ArrayList<OptionInfo>() : options;
    }

    @Override
    public boolean isValid() {
        // Invalid only when id, type and options are all empty; any one of them being present is
        // enough.
        return !(TextUtils.isEmpty(id) && TextUtils.isEmpty(type) && (options == null || options.isEmpty()));
    }
}
