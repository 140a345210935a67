/*
 * Keeps the launcher icon badge in step with the notification inbox. Once registerListener has
 * been called, a change to AppStateHelper's preferences reapplies the unread count through
 * ShortcutBadger. This happens only when the key is the inbox id list, or when it ends with the
 * inbox item suffix.
 */
package app.notification.inbox;

import android.content.Context;
import android.content.SharedPreferences;

import ads.bridge.Logger;

import app.analytics.AppStateHelper;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final static String TAG = PreferenceChangeListener.class.getSimpleName();

    public Context context;

    public PreferenceChangeListener(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any badge updates happen; building the object alone does not subscribe
     * it.
     */
    public void registerListener() {
        AppStateHelper.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
        Logger.debug(TAG, "onSharedPreferenceChanged key=" + key);

        // Changes to any other preference key are ignored, so only inbox edits refresh the badge.
        if (key.equals("notification_inbox_item_unique_ids_key")
                || key.endsWith("_notification_inbox_item_key")) {
            // getUnreadCount is read once here for the log and again for the badge.
            Logger.debug(TAG, "badger.applyCount(" + AppStateHelper.getUnreadCount() + ")");
            ShortcutBadger.applyCount(context, AppStateHelper.getUnreadCount());
        }
    }

}
