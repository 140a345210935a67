/*
 * Carries the screen name that events are logged under.
 */
package app.analytics2

data class Screen(val name: String)
