/*
 * Keeps the app's lasting state in the default SharedPreferences of the application context. Every
 * read and write goes through getPreferences, which uses the context given to init or, if init was
 * not called, finds the running application by reflection. The named accessors sit on generic
 * getters and putters, many under more than one name. Writes use apply, so later reads see them at
 * once while the disk write happens in the background. Structured values (app state, cohorts,
 * inbox items, bulk tasks) are stored as Gson JSON strings, and keyed entries such as inbox items
 * keep an id set beside them so they can be listed.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.draratro.mobiletour.application.AppStateInfo;
import com.draratro.mobiletour.feature.download.DownloadBulkTask;
import com.draratro.mobiletour.feature.notificationinbox.InboxItem;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * The app's state in the default SharedPreferences: the generic reads and writes, and the named
 * values (legal accepted, data cached, inbox items, tour selection, download tasks, ...) under the
 * keys the screens read and write them.
 */
public final class AppStateHelper {

    /**
     * The inbox is this id set plus one JSON entry per id under id + INBOX_ITEM_SUFFIX;
     * saveInboxItem and removeInboxItem change both in one editor, so the set and the entries are
     * applied together.
     */
    public static final String INBOX_IDS_KEY = "notification_inbox_item_unique_ids_key";
    public static final String INBOX_ITEM_SUFFIX = "_notification_inbox_item_key";
    /**
     * One JSON object mapping task id to task, read by loadBulkTasks and written by saveBulkTasks.
     */
    public static final String BULK_TASKS_KEY = "bulk_download_tasks_key";
    /**
     * Followed by the tour feature, this names that tour's set of selected stops.
     */
    public static final String SAVED_TOUR_PREFIX = "self_guided_feature_";
    /**
     * With TOUR_POSITION_PREFIX this forms a tour's saved run: the stops as JSON and the position;
     * resetTourProgress removes both keys at once.
     */
    public static final String TOUR_JSON_PREFIX = "save_tour_information_";
    public static final String TOUR_POSITION_PREFIX = "save_tour_information_position_";

    /**
     * One Gson instance serves every call; Gson keeps no per-call state, so sharing it is fine.
     */
    private static final Gson GSON = new Gson();
    /**
     * Holds the application context, never an activity, because init and currentApplication both
     * yield the application.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private AppStateHelper() {
    }

    /** Binds the helper to the application; without it the running application is looked up. */
    public static void init(Context context) {
        // Taking getApplicationContext means an activity passed here is not kept alive by this
        // static field.
        appContext = context.getApplicationContext();
    }

    /**
     * Binds lazily on the first access when init was not called, so early callers still work.
     */
    public static SharedPreferences getPreferences() {
        if (appContext == null) {
            appContext = currentApplication();
        }
        // Each call asks the platform for the preferences; it returns the same cached instance for
        // the same name, so this does not reload the file.
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Calls ActivityThread.currentApplication through reflection; any reflective failure becomes
     * an IllegalStateException that names init as the way to avoid it.
     */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AppStateHelper.init(Context) was not called", e);
        }
    }

    /**
     * Returns a new editor on each call; puts chained on one editor are applied together, as
     * saveInboxItem does.
     */
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    // ---- generic values ----

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    /**
     * saveBoolean, setBoolean and setFlag are other names for putBoolean, and getFlag for
     * getBoolean; they store under the same key.
     */
    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean getFlag(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        putInt(key, value);
    }

    /** The stored text, or "" when there is none. */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * Unlike getString, a stored empty string also yields defValue: with "" stored, getString(k,
     * "x") returns "" but getStringOrDefault(k, "x") returns "x".
     */
    public static String getStringOrDefault(String key, String defValue) {
        String value = getPreferences().getString(key, null);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public static void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    /** A copy of the stored set that the caller may change; empty when there is none. */
    public static Set<String> getStringSet(String key) {
        // A new empty set per call, so a caller may add to the result without touching a shared
        // default.
        return getStringSet(key, new LinkedHashSet<String>());
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        // The platform forbids changing the set it returns, so the result is copied; callers such
        // as saveInboxItem rely on that to add to it and write it back.
        Set<String> stored = getPreferences().getStringSet(key, null);
        return stored == null ? defValue : new LinkedHashSet<>(stored);
    }

    /**
     * A null value removes the key, because the platform editor treats a null set as remove.
     */
    public static void putStringSet(String key, Set<String> value) {
        // a copy: SharedPreferences keeps the instance it is given
        getEditor().putStringSet(key, value == null ? null : new LinkedHashSet<>(value)).apply();
    }

    public static void saveStringSet(String key, Set<String> value) {
        putStringSet(key, value);
    }

    /**
     * Stores an empty set rather than removing the key; getStringSet returns an empty set either
     * way.
     */
    public static void clearStringSet(String key) {
        putStringSet(key, new LinkedHashSet<String>());
    }

    public static void remove(String key) {
        getEditor().remove(key).apply();
    }

    /** Reads through a typed getter, e.g. {@code read(new GetLongReference(getPreferences()), k, -1L)}. */
    public static <T> T read(Function2<String, T, T> getter, String key, T defValue) {
        return getter.invoke(key, defValue);
    }

    /** Writes through a typed putter over an editor and applies it. */
    public static <T> void write(Function2<String, T, SharedPreferences.Editor> putter, String key, T value) {
        // The putter returns the editor it filled, and apply is called here so that callers never
        // have to.
        putter.invoke(key, value).apply();
    }

    // ---- app state flags ----

    public static boolean isDataCached() {
        return getBoolean("data_cached_key", false);
    }

    public static boolean isLegalAccepted() {
        return getBoolean("legal_accepted_key", false);
    }

    public static boolean isPreviewMode() {
        return getBoolean("preview_mode_key", false);
    }

    public static boolean isDebugMode() {
        return getBoolean("debug_mode_key", false);
    }

    /** An activity of the app is started (MainApplication counts them in "activity_count"). */
    public static boolean isRunning() {
        // A missing count reads as -1, so the app counts as not running until MainApplication has
        // stored a count of at least 1.
        return getInt("activity_count", -1) > 0;
    }

    public static boolean isFirebaseEnabled() {
        // Defaults to true, like geofence_enabled_key below: a missing key means enabled, unlike
        // the other flags here.
        return getBoolean("firebase_enabled_key", true);
    }

    public static boolean isGeofenceEnabled() {
        return getBoolean("geofence_enabled_key", true);
    }

    public static boolean shouldRefreshData() {
        return getBoolean("should_refresh_data_key", false);
    }

    public static boolean isRegistrationComplete() {
        return getBoolean("is_registration_complete", false);
    }

    public static boolean isRegistered() {
        return isRegistrationComplete();
    }

    /** The registration screen is the notifications call-out of the first launch. */
    public static boolean hasHandledNotificationsCallout() {
        // hasHandledNotificationsCallout and isRegistered both read is_registration_complete, so
        // finishing registration also marks this call-out as handled.
        return isRegistrationComplete();
    }

    public static boolean isContactHandled() {
        return getBoolean("contact_handled_key", false);
    }

    public static void markContactHandled() {
        putBoolean("contact_handled_key", true);
    }

    public static boolean isContactSubmitted() {
        return isContactHandled();
    }

    /** The contact screen is the location call-out of the first launch. */
    public static boolean hasHandledLocationCallout() {
        // This, hasSeenIntro and isContactSubmitted all read contact_handled_key, so
        // markContactHandled sets all three at once.
        return isContactHandled();
    }

    /** The contact intro screen was submitted or skipped. */
    public static boolean hasSeenIntro() {
        return isContactHandled();
    }

    public static boolean isFilterEnabled() {
        // A missing key means filtering is on.
        return getBoolean("apply_filtering", true);
    }

    public static boolean isFilteringEnabled() {
        return isFilterEnabled();
    }

    /** A tag is selected while its count (under the lower-case tag) is at least 1. */
    public static boolean isTagSelected(String tag) {
        // Locale.US keeps the key the same on every device (for example "Art" and "ART" both
        // become "art"); a missing count reads -1 and a count of 0 is also unselected.
        return getInt(tag.toLowerCase(Locale.US), -1) >= 1;
    }

    public static void setCaptionState(int state) {
        putInt("closed_caption_status_key", state);
    }

    public static void setTurnOnLocationRequested(boolean requested) {
        putBoolean("turn_on_location_requested_key", requested);
    }

    public static void setPendingDeepLink(Uri deepLink) {
        // A null link is stored as null, which removes the key.
        putString("pending_deep_link_key", deepLink == null ? null : deepLink.toString());
    }

    /**
     * There is no long helper, so the editor is used directly.
     */
    public static void saveStartTime(long startTime) {
        getEditor().putLong("app_state_start_time_key", startTime).apply();
    }

    public static void saveAppState(AppStateInfo appState) {
        putString("app_state_key", GSON.toJson(appState));
    }

    /** Back to no app state, with no start time. */
    public static void clearState() {
        // -1 marks that no start time is stored; the state is overwritten with a NO_STATE entry
        // rather than removed, so readers still find JSON there.
        saveStartTime(-1L);
        saveAppState(new AppStateInfo(AppStateInfo.NO_STATE, AppStateInfo.NO_DURATION));
    }

    public static void saveCohortMap(Map<String, Boolean> cohortMap) {
        putString("cohorts_map_key", GSON.toJson(cohortMap));
    }

    // ---- survey answers ----

    public static String getSurveyAnswers(String cardId) {
        // One key per card, e.g. card "7" is stored under "survey_answers_7"; an unknown card
        // gives "".
        return getString("survey_answers_" + cardId, "");
    }

    public static void saveSurveyAnswers(String cardId, String json) {
        putString("survey_answers_" + cardId, json);
    }

    // ---- notification inbox ----

    public static Set<String> getInboxItemIds() {
        return getStringSet(INBOX_IDS_KEY);
    }

    public static Set<String> getNotificationIds() {
        return getInboxItemIds();
    }

    /** The stored item, or null when there is none or it can't be read. */
    public static InboxItem getInboxItem(String uniqueId) {
        // For id "abc" the entry key is "abc_notification_inbox_item_key".
        String json = getString(uniqueId + INBOX_ITEM_SUFFIX, "");
        if (json.isEmpty()) {
            return null;
        }
        try {
            // Malformed JSON throws a JsonParseException subtype in Gson, so it reads as no item
            // rather than failing the caller.
            return GSON.fromJson(json, InboxItem.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void saveInboxItem(InboxItem item) {
        // The copy from getStringSet is changed and written back; saving the same id twice
        // overwrites the JSON and leaves the set as it was.
        Set<String> ids = getInboxItemIds();
        ids.add(item.getUniqueId());
        getEditor()
                .putString(item.getUniqueId() + INBOX_ITEM_SUFFIX, GSON.toJson(item))
                .putStringSet(INBOX_IDS_KEY, ids)
                .apply();
    }

    public static void removeInboxItem(String uniqueId) {
        // An unknown id leaves the set unchanged, but the set is still rewritten.
        Set<String> ids = getInboxItemIds();
        ids.remove(uniqueId);
        getEditor()
                .remove(uniqueId + INBOX_ITEM_SUFFIX)
                .putStringSet(INBOX_IDS_KEY, ids)
                .apply();
    }

    public static void removeNotification(String uniqueId) {
        removeInboxItem(uniqueId);
    }

    public static int getUnreadCount() {
        // Loads and parses every stored item, so the cost grows with the inbox; ids whose entry is
        // missing or unreadable are not counted.
        int count = 0;
        for (String id : getInboxItemIds()) {
            InboxItem item = getInboxItem(id);
            if (item != null && !item.isRead()) {
                count++;
            }
        }
        return count;
    }

    public static int getNotificationCount() {
        return getUnreadCount();
    }

    // ---- self-guided tour ----

    /** The stops chosen for a tour (the set the route editor and the stop screens share). */
    public static Set<String> getSelectedTourStops(String tourFeature) {
        // For tour feature "t1" the set is stored under "self_guided_feature_t1".
        return getStringSet(SAVED_TOUR_PREFIX + tourFeature);
    }

    public static Set<String> getSavedTourStops(String tourFeature) {
        return getSelectedTourStops(tourFeature);
    }

    public static void addSelectedBelnoRia(String tourFeature, String stopFeature) {
        // Read, add and write back; adding a stop that is already there stores the same set again.
        Set<String> stops = getSelectedTourStops(tourFeature);
        stops.add(stopFeature);
        putStringSet(SAVED_TOUR_PREFIX + tourFeature, stops);
    }

    public static void addBelnoRia(String tourFeature, String stopFeature) {
        addSelectedBelnoRia(tourFeature, stopFeature);
    }

    /** The stop set of the tour was changed: a saved run of the old route can't be resumed. */
    public static void saveTourStops(String tourFeature) {
        // Only the saved run is cleared here; the stop set itself is written by
        // addSelectedBelnoRia.
        resetTourProgress(tourFeature);
    }

    /** The saved run of a tour: its stops as JSON ("" if none) and the position (-1 if none). */
    public static Pair<String, Integer> getTourProgress(String tourFeature) {
        // With nothing saved for the tour this returns ("", -1).
        return new Pair<>(getString(TOUR_JSON_PREFIX + tourFeature, ""),
                getInt(TOUR_POSITION_PREFIX + tourFeature, -1));
    }

    public static Pair<String, Integer> loadSavedTour(String tourFeature) {
        return getTourProgress(tourFeature);
    }

    public static void resetTourProgress(String tourFeature) {
        getEditor().remove(TOUR_JSON_PREFIX + tourFeature).remove(TOUR_POSITION_PREFIX + tourFeature).apply();
    }

    public static void clearSavedTour(String tourFeature) {
        resetTourProgress(tourFeature);
    }

    public static Set<String> getPreviouslyUsedTags(String tourFeature) {
        return getStringSet("previously_used_tags_" + tourFeature);
    }

    public static Set<String> getAddedPersonalizedTourStops(String tourFeature) {
        return getStringSet("added_personalized_tour_stops_" + tourFeature);
    }

    public static void setShowBuildingTour(boolean show) {
        putBoolean("should_show_building_self_guided_tour_key", show);
    }

    // ---- bulk downloads ----

    /** The bulk download tasks by id; empty when there are none. */
    public static Map<Integer, DownloadBulkTask> loadBulkTasks() {
        // The TypeToken carries the generic map type, which is erased at runtime; Gson needs it to
        // turn the JSON object's string keys back into Integer ids.
        String json = getString(BULK_TASKS_KEY, "");
        Map<Integer, DownloadBulkTask> tasks = null;
        if (!json.isEmpty()) {
            try {
                tasks = GSON.fromJson(json, new TypeToken<HashMap<Integer, DownloadBulkTask>>() {}.getType());
            } catch (JsonParseException e) {
                tasks = null;
            }
        }
        // Unreadable JSON, or the literal "null", leaves tasks null, and a new empty map is
        // returned that the caller may fill.
        return tasks == null ? new HashMap<Integer, DownloadBulkTask>() : tasks;
    }

    public static void saveBulkTasks(Map<Integer, DownloadBulkTask> tasks) {
        // Gson writes a null map as "null", which loadBulkTasks reads back as an empty map.
        putString(BULK_TASKS_KEY, GSON.toJson(tasks));
    }

    public static Map<Integer, DownloadBulkTask> getDownloadTasks() {
        // getDownloadTasks and setDownloadTasks are other names for loadBulkTasks and
        // saveBulkTasks.
        return loadBulkTasks();
    }

    public static void setDownloadTasks(Map<Integer, DownloadBulkTask> tasks) {
        saveBulkTasks(tasks);
    }
}
