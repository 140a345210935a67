/*
 * Holds one notification inbox entry: its id, type, tap intent as a PendingIntentModel, icon,
 * title, text, time and read flag. It is Serializable so whole entries can be stored and read
 * back, and its natural order puts newer timestamps first, which the inbox list relies on when it
 * sorts.
 */
package com.draratro.mobiletour.feature.notificationinbox;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.draratro.mobiletour.feature.notification.type.NotificationType;

import java.io.Serializable;
import java.util.Date;

public class InboxItem implements Serializable, Comparable<InboxItem> {
    public String uniqueId;
    public NotificationType notificationType;
    public PendingIntentModel contentIntent;
    public int smallIconId;
    public String contentTitle;
    public String  contentText;
    /**
     * Milliseconds as read by java.util.Date; neither constructor sets it, so it stays 0 until
     * setTimeStamp is called, and such an entry sorts after any entry with a positive time.
     */
    public long timeStamp;
    public boolean isRead;
    public InboxItem()
    {

    }
    public InboxItem(PendingIntentModel contentIntent, String uniqueId,
                     int smallIconId, String contentTitle, String contentText, NotificationType notificationType)
    {
        this.contentIntent = contentIntent;
        this.uniqueId = uniqueId;
        this.smallIconId = smallIconId;
        this.contentTitle = contentTitle;
        this.contentText =  contentText;
        this.notificationType = notificationType;
    }

    public PendingIntentModel getContentIntent() {
        return contentIntent;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public int getSmallIconId() {
        return smallIconId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUniqueId() {
        return uniqueId;
    }
    public boolean isRead()
    {
        return isRead;
    }
    public void setRead(boolean read)
    {
        this.isRead = read;
    }
    public void setSmallIconId(@DrawableRes int smallIconId)
    {
        this.smallIconId = smallIconId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int compareTo(@NonNull InboxItem o) {
        // Puts the other item's time on the left, which reverses the usual order: with this at 200
        // and o at 100, Date(100).compareTo(Date(200)) is -1, so this item comes first; equal
        // times give 0.
        Date d1 = new Date(o.getTimeStamp());
        Date d2 = new Date(this.getTimeStamp());
        //we want the most recent first so we're returning other - this
        return d1.compareTo(d2);
    }
}
