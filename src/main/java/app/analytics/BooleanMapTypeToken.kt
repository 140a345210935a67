/*
 * Keeps the Map<String, Boolean> type for Gson, which generic erasure would otherwise lose.
 */
package app.analytics

import com.google.gson.reflect.TypeToken

class BooleanMapTypeToken : TypeToken<Map<String, Boolean>>()
