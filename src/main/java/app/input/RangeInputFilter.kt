/*
 * Rejects edits whose resulting text parses to a number outside the filter's range.
 */
package app.input

import android.text.InputFilter
import android.text.Spanned
import app.util.padToLength
import app.util.parseDouble

class RangeInputFilter(private val min: Double, private val max: Double) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Takes dest with the span from dstart to dend cut out.
        val start = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length)
        // Inserts source at dstart, giving the text the edit would produce.
        val updated = start.substring(0, dstart) + source.toString() + start.substring(dstart, start.length)

        val paddedMin = parseDouble(padToLength(min.toString(), updated.length)) ?: 0.0
        val paddedMax = parseDouble(padToLength(max.toString(), updated.length)) ?: 0.0

        // Accept the edit when the value lies within either the length-adjusted or the raw bounds
        parseDouble(updated)?.let {
            if ((it >= paddedMin && it <= paddedMax) || (it >= min && it <= max)) {
                return null
            } else {
                // An empty string drops the edit, while null keeps it.
                return ""
            }
        }

        // Text that parseDouble cannot read is let through.
        return null
    }
}
