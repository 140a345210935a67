/*
 * Reads a long preference by key, returning defValue when the key is absent.
 */
package app.analytics

import android.content.SharedPreferences

class GetLongReference(
    private val preferences: SharedPreferences
) : (String, Long) -> Long {
    override fun invoke(key: String, defValue: Long): Long = preferences.getLong(key, defValue)
}
