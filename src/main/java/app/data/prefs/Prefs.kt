package app.data.prefs

import app.analytics.AppStateHelper
import java.util.Locale

/*
 * The profile's preference values as ActionDispatcher reads and writes them, over
 * AppStateHelper's default SharedPreferences. Tag counts are ints under the lower-case tag.
 */

fun getString(key: String): String = AppStateHelper.getString(key, "") ?: ""

/**
 * defValue is returned when nothing is stored under key.
 */
fun getStringOrDefault(key: String, defValue: String): String = AppStateHelper.getStringOrDefault(key, defValue)

fun putString(key: String, value: String) = AppStateHelper.putString(key, value)

/** A changeable copy of the stored set, empty when there is none. */
fun getStringSet(key: String): MutableSet<String> = AppStateHelper.getStringSet(key)

fun getStringSetOrDefault(key: String, defValue: MutableSet<String>): MutableSet<String> =
    AppStateHelper.getStringSet(key, defValue)

fun putStringSet(key: String, value: Set<String>) = AppStateHelper.putStringSet(key, value)

/**
 * This is the same as putStringSet.
 */
fun saveStringSet(key: String, value: Set<String>) = AppStateHelper.putStringSet(key, value)

fun deleteStringSet(key: String) = AppStateHelper.remove(key)

/**
 * Locale.US keeps keys the same on every device; some locales lower-case "I" differently.
 */
private fun String.tagKey() = lowercase(Locale.US)

/** The tag is set while its count is at least 1. */
fun String.isTagSet(): Boolean = AppStateHelper.getInt(tagKey(), 0) >= 1

/** Adds delta to the tag's count, never going below 0. */
fun String.updateTagCount(delta: Int) {
    // For example, a count of 1 with a delta of -3 gives -2, which is stored as 0.
    val count = AppStateHelper.getInt(tagKey(), 0) + delta
    AppStateHelper.putInt(tagKey(), if (count < 0) 0 else count)
}

/**
 * The count is stored as given, without the clamp to 0 that updateTagCount applies.
 */
fun String.setTagCount(count: Int) = AppStateHelper.putInt(tagKey(), count)
