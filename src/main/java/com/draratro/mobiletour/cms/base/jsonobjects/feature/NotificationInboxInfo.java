package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

/**
 * Notification inbox information.
 */
public class NotificationInboxInfo implements Serializable,Validatable {

    public HeaderBarInfo headerBar;
    public EmptyInboxInfo emptyInbox;

    /**
     * Display text for the inbox when there are no notifications.
     * @return Message
     */
    public String getEmptyInboxDescription() {
        return emptyInbox.getDescription();
    }

    /**
     * Media for the inbox when there are no notifications.
     * @return Media
     */
    public MediaInfo getEmptyInboxMedia() {
        return emptyInbox.getMedia();
    }

    /**
     * Title for the inbox when there are no notifications.
     *
     * @return Title
     */
    public String getEmptyInboxTitle() {
        return emptyInbox.getTitle();
    }

    public HeaderBarInfo getHeaderBar() {
        return headerBar;
    }

    @Override
    public boolean isValid() {
        // headerBar is not part of validity and may be null.
        return emptyInbox != null && emptyInbox.isValid();
    }
}
