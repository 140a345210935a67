package app.util

/**
 * Cuts the text to [length] characters, or pads it at the end with zeros up to that length, so a
 * number's text can be compared with a partly typed entry of the same length.
 */
fun padToLength(text: String, length: Int): String =
    if (text.length >= length) text.substring(0, length) else text.padEnd(length, '0')

/** The text as a number, or null when it is not one (empty, a lone sign or point). */
fun parseDouble(text: String): Double? = text.toDoubleOrNull()
