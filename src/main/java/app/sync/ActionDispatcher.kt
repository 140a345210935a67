/*
 * Keeps the user's tags, contact fields and activity feed in preferences, and turns each change
 * into a profile sync through the post data sender. Tag edits change the USER_PREFERENCES_KEY set,
 * adjust per-tag counts and then call scheduleSync. toProfileMap later rebuilds the outgoing
 * profile from the same preference keys, so what these writers store is what gets sent.
 */
package app.sync

import android.os.Handler
import app.data.prefs.deleteStringSet
import app.data.prefs.getString
import app.data.prefs.getStringOrDefault
import app.data.prefs.getStringSet
import app.data.prefs.getStringSetOrDefault
import app.data.prefs.isTagSet
import app.data.prefs.putString
import app.data.prefs.putStringSet
import app.data.prefs.saveStringSet
import app.data.prefs.setTagCount
import app.data.prefs.updateTagCount
import app.postdata.sync.PostDataSender
import app.remoteconfig.listener.Restartable
import app.tour.client.CohortHandler
import com.google.gson.Gson
import com.draratro.mobiletour.feature.profile.ActivityFeedItem
import java.util.Collections
import java.util.Locale
import ads.bridge.Logger

class ActionDispatcher(val bridge: PostDataSender, private val syncRequest: Restartable,
                       private val scheduler: CohortHandler,
                       private val gson: Gson) {
    /**
     * Created without a Looper argument, it posts to the looper of the thread that builds this
     * object, so scheduleSync's delayed refreshes run there.
     */
    private var handler = Handler()
    private val emptyValue: String = ""
    private var pendingTag: String? = null

    /** The user profile id (MainApplication keeps it in prefs `user_profile_id`); also sent as the device id. */
    @JvmField
    var deviceId: String = ""

    /** The push token last handed out by Firebase (Instance ID at start, messaging on a new token). */
    @JvmField
    var pushToken: String = ""

    companion object {
        fun getLogTag(): String {
            return ActionDispatcher::class.java.simpleName
        }
    }

    /**
     * Stores the item as Gson JSON in a string set, so an item whose JSON matches an existing
     * entry adds nothing, then syncs the profile at once.
     */
    fun addActivityFeedItem(item: ActivityFeedItem) {
        val activityFeedStringSet = getStringSet("ACTIVITY_FEED_KEY")
        activityFeedStringSet.add(gson.toJson(item))
        putStringSet("ACTIVITY_FEED_KEY", activityFeedStringSet)

        //send the post data with empty object
        bridge.savePostData("USER_PROFILE", "{}")
        bridge.requestSync("USER_PROFILE")
    }

    /**
     * Toggles each tag: one for which isTagSet holds is removed, any other is added, both with a
     * delayed sync; sendProfile then pushes right away.
     */
    fun updateTags(tagList: java.util.ArrayList<String>) {
        //toggle tags, add if doesn't exist
        tagList.forEach { tag ->
            if (tag.isTagSet()) {
                removeTag(tag, false)
            } else {
                updateTag(tag, true, false)
            }
        }

        sendProfile()
    }

    fun sendContactForm(json: String) {
        //bypass all checks and directly send data
        bridge.savePostData("CONTACT_FORM", json)
        bridge.requestSync("CONTACT_FORM")
    }

    fun sendProfile() {
        bridge.savePostData("USER_PROFILE", "{}")
        bridge.requestSync("USER_PROFILE")
    }

    /** A new push token was issued: the backend gets the profile again. */
    fun refreshToken() {
        sendProfile()
    }

    fun skipForm(nid: String) {
        removeTag("skipped_form_" + nid, true)
    }

    fun getInterestMap(): Map<String, List<String>> {
        //Serialized Interest in the format
        //"interests" : [ "Test", "some tag"]
        val interests: MutableList<String> = getInterests()
        val map = HashMap<String, List<String>>()
        map["interests"] = interests
        return map
    }

    fun skipFormNow(nid: String) {
        updateTag("skipped_form_" + nid, true, true)
    }

    /**
     * Adds every tag and raises each count by one without checking whether the tag was already
     * present, then writes the set once and syncs.
     */
    fun addTags(tags: ArrayList<String>, isSkipForm: Boolean) {
        val tagsFromPrefs = getStringSet("USER_PREFERENCES_KEY")
        tags.forEach { tag ->
            Logger.logForComponent(ActionDispatcher::class.java.name, "Adding Tag: " + tag)
            tagsFromPrefs.add(tag)
            tag.updateTagCount(1)
        }
        saveStringSet("USER_PREFERENCES_KEY", tagsFromPrefs)
        scheduleSync(isSkipForm)
    }

    fun hasTag(tag: String): Boolean {
        return tag.isTagSet()
    }

    /**
     * Keeps only stored tags for which isTagSet holds, so a tag can sit in USER_PREFERENCES_KEY
     * and still not count as an interest.
     */
    fun getInterests(): MutableList<String> {
        val tags = getStringSet("USER_PREFERENCES_KEY")
        val mutableList = ArrayList<String>()
        tags.forEach { tag ->
            if (hasTag(tag)) {
                mutableList.add(tag)
            }
        }
        return mutableList
    }

    /**
     * Acts only when the tag is missing or its isTagSet state differs from isAdding; otherwise
     * nothing is written, counted or synced, so repeating a call does nothing.
     */
    fun updateTag(tag: String, isAdding: Boolean, isSkipping: Boolean) {
        Logger.logForComponent(getLogTag(), "Updating Tag: " + tag + ", isSet: " + isAdding)
        val tags = getStringSet("USER_PREFERENCES_KEY")
        if ((!tags.contains(tag)) || (tag.isTagSet() != isAdding)) {
            tags.add(tag)
            putStringSet("USER_PREFERENCES_KEY", tags)
            tag.updateTagCount(if (isAdding) 1 else -1)
            scheduleSync(isSkipping)
        }
    }

    /**
     * Proceeds if the tag is stored or still reports as set, so the count drops even when the set
     * no longer holds it.
     */
    fun removeTag(tag: String, isSkipping: Boolean = false) {
        Logger.logForComponent(ActionDispatcher::class.java.name, "Removing Tag: " + tag)
        val tags = getStringSet("USER_PREFERENCES_KEY")
        if (tags.contains(tag) || tag.isTagSet()) {
            tags.remove(tag)
            putStringSet("USER_PREFERENCES_KEY", tags)
            tag.updateTagCount(-1)
            scheduleSync(isSkipping)
        }
    }

    /**
     * logTag is the preference key holding the group's previous tags; those leave
     * USER_PREFERENCES_KEY before the new set is stored under that key and merged in.
     */
    fun addTagGroup(logTag: String, tags: Set<String>, isSkipping: Boolean = false) {
        Logger.logForComponent(getLogTag(), "Adding Group of Tags: " + logTag + ", Tags: " + tags)
        val tagsInPrefs = getStringSet("USER_PREFERENCES_KEY")
        val tagsInGroup = getStringSet(logTag)
        tagsInPrefs.removeAll(tagsInGroup)
        deleteStringSet(logTag)
        tags.forEach { tag ->
            tag.lowercase(Locale.US).setTagCount(1)
        }
        putStringSet(logTag, tags)
        tagsInPrefs.addAll(tags)
        putStringSet("USER_PREFERENCES_KEY", tagsInPrefs)
        scheduleSync(isSkipping)
    }

    fun hasAnyTag(tags: ArrayList<String>): Boolean {
        return getInterests().any { tag ->
            tags.contains(tag)
        }
    }

    fun toProfileMap(): HashMap<String, Any> {
        val profileMap = HashMap<String, Any>()
        //contactUsFeature
        val contactUsMap = LinkedHashMap<String, String>()
        // Each key saved by saveContactFields maps to its stored value, or "" if none; the linked
        // map keeps the set's iteration order.
        getStringSetOrDefault("CONTACT_KEY", LinkedHashSet<String>()).toList().forEach { s ->
            contactUsMap[s] = getStringOrDefault(s, "")
        }
        profileMap["contactUsFeature"] = contactUsMap

        val interests: MutableList<String> = getInterests()
        val userPreferencesMap = HashMap<String, Any>()
        userPreferencesMap["interests"] = interests
        profileMap["userPreferences"] = userPreferencesMap
        val activityFeedItems = arrayListOf<ActivityFeedItem>()
        getStringSet("ACTIVITY_FEED_KEY").forEach { s ->
            val result = gson.fromJson(s, ActivityFeedItem::class.java)
            activityFeedItems.add(result)
        }

        // Uses ActivityFeedItem's natural ordering, so which items count as first depends on its
        // compareTo.
        Collections.sort(activityFeedItems)

        // Keep only the first 150 items of the sorted feed and persist the trimmed set
        val feedItems =
                if (activityFeedItems.size > 150)
                    // With 160 stored items, the first 150 after sorting are kept and the stored
                    // set is rewritten with only those, dropping the other 10 from prefs.
                    activityFeedItems.subList(0, 150)
                        .also { feedItem ->
                            val stringSet = HashSet<String>(feedItem.size)
                            feedItem.forEach { item ->
                                stringSet.add(gson.toJson(item))
                            }
                            putStringSet("ACTIVITY_FEED_KEY", stringSet)
                        }
                else activityFeedItems

        profileMap["activityFeed"] = feedItems

        return profileMap
    }

    /**
     * High priority sends the profile and reapplies the current cohorts now. Otherwise pending
     * handler work is cleared before a new refresher is posted, so calls within five seconds
     * collapse into one run 5000 ms after the last.
     */
    fun scheduleSync(isHighPriority: Boolean) {
        Logger.logForComponent(ActionDispatcher::class.java.name, "Should Sync Immediately: $isHighPriority")
        if (isHighPriority) {
            sendProfile()
            scheduler.updateCohorts(scheduler.cohorts)
        } else {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(UserDataRefresher(this), 5000)
        }
    }

    /**
     * Key names go into CONTACT_KEY and each value under its own key, a null value stored as "";
     * toProfileMap reads both back.
     */
    fun saveContactFields(contact: Map<String, String>) {
        saveStringSet("CONTACT_KEY", contact.keys)
        contact.keys.forEach { key ->
            putString(key, contact[key] ?: "")
        }
    }

    fun getPreference(label: String) = getString(label)
}
