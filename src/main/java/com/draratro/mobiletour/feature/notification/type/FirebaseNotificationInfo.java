/*
 * Builds a notification from a push message's data map, all in the constructor; after that the
 * getters only return fields. Texts resolve through firstOf in a fixed order, so the inbox texts
 * inherit the already-resolved notification texts. The two JSON fields are parsed with the
 * caller's Gson, and a parse failure keeps the text fields already filled. The type is always
 * PUSH.
 */
package com.draratro.mobiletour.feature.notification.type;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.NotificationStyleInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * A push message's data as a notification. The data keys are the CMS notification fields
 * ("uniqueId", "notificationTitle", "notificationDescription", "inboxTitle", "inboxDescription",
 * "notificationIconFileName"), "title"/"body" standing in for the notification texts, with
 * "clickActions" and "notificationStyle" as JSON.
 */
public class FirebaseNotificationInfo implements BaseNotificationInterface {

    public String uniqueId;
    public String notificationTitle;
    public String notificationDescription;
    public String inboxTitle;
    public String inboxDescription;
    public String notificationIconFileName;
    public ArrayList<ClickActionInfo> clickActions = new ArrayList<>();
    public NotificationStyleInfo notificationStyle;

    public FirebaseNotificationInfo(RemoteMessage message, Gson gson) {
        Map<String, String> data = message.getData();
        uniqueId = data.get("uniqueId");
        // An empty or absent "notificationTitle" falls back to "title"; for example, data
        // {title=Sale} gives notificationTitle "Sale".
        notificationTitle = firstOf(data.get("notificationTitle"), data.get("title"));
        notificationDescription = firstOf(data.get("notificationDescription"), data.get("body"));
        // Must run after the title line above; with data {title=Sale}, the inbox title also
        // resolves to "Sale".
        inboxTitle = firstOf(data.get("inboxTitle"), notificationTitle);
        inboxDescription = firstOf(data.get("inboxDescription"), notificationDescription);
        notificationIconFileName = data.get("notificationIconFileName");
        // One catch covers both parses. Broken "clickActions" JSON therefore skips the style parse
        // too, leaving the empty list and a null style.
        try {
            String actions = data.get("clickActions");
            if (!TextUtils.isEmpty(actions)) {
                ArrayList<ClickActionInfo> parsed = gson.fromJson(actions,
                        new TypeToken<ArrayList<ClickActionInfo>>() { }.getType());
                // Gson gives null for the JSON text "null". In that case the empty list set at the
                // field stays, so getClickActions does not return null here.
                if (parsed != null) {
                    clickActions = parsed;
                }
            }
            String style = data.get("notificationStyle");
            if (!TextUtils.isEmpty(style)) {
                notificationStyle = gson.fromJson(style, NotificationStyleInfo.class);
            }
        } catch (JsonParseException e) {
            // A message with broken JSON still shows its texts.
        }
    }

    /**
     * Null and "" both count as empty. The fallback is returned as is, so it may itself be null.
     */
    private static String firstOf(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    @Override
    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    @Override
    public String getIconFilename() {
        return notificationIconFileName;
    }

    @Override
    public String getInboxDescription() {
        return inboxDescription;
    }

    @Override
    public String getInboxTitle() {
        return inboxTitle;
    }

    @Override
    public String getNotificationDescription() {
        return notificationDescription;
    }

    @Override
    public NotificationStyleInfo getNotificationStyle() {
        return notificationStyle;
    }

    @Override
    public String getNotificationTitle() {
        return notificationTitle;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.PUSH;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isValid() {
        // Checks the resolved texts, so a message carrying only "title" and "body" passes. A
        // message with a title but no description under either key fails.
        return !TextUtils.isEmpty(notificationTitle) && !TextUtils.isEmpty(notificationDescription);
    }

    @Override
    public String toString() {
        // Prints only the id, the title and the click actions.
        return "FirebaseNotificationInfo{uniqueId='" + uniqueId + "', notificationTitle='" + notificationTitle
                + "', clickActions=" + clickActions + '}';
    }
}
