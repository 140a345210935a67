/*
 * Stages a long value on the editor and returns it so calls chain; nothing persists until
 * apply/commit.
 */
package app.analytics

import android.content.SharedPreferences

class PutLongReference(
    private val editor: SharedPreferences.Editor
) : (String, Long) -> SharedPreferences.Editor {
    override fun invoke(key: String, value: Long): SharedPreferences.Editor =
        editor.putLong(key, value)
}
