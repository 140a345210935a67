package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import java.io.Serializable;

/**
 * Stores info on icon / message combination to display on FAB button when tag toggle enabled.
 */
public class FabButtonVisualStateInfo implements Serializable {
    public MediaInfo media;
    public String message;

    public FabButtonVisualStateInfo() {
    }

    public MediaInfo getMedia() {
        return media;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null message and an empty message are both treated as having no message.
     */
    public boolean isMessageValid() {
        return message != null && !message.isEmpty();
    }
}
