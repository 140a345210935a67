/*
 * Kotlin extensions on FirebaseAnalytics that pack price-book event data into a Bundle of string
 * parameters and log it under the given event name.
 */
package com.draratro.mobiletour.feature.pricebook

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun FirebaseAnalytics.logPriceBookEvent(
    eventName: String,
    keyValues: Map<String, String>,
    category: String? = null,
    contentType: String? = null
) = logEvent(eventName, Bundle().apply {
    if (category != null) {
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
    }

    if (contentType != null) {
        putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
    }

    // Added last, so a key equal to the category or content type parameter name overrides that
    // value.
    keyValues.forEach {
        putString(it.key, it.value)
    }
})

fun FirebaseAnalytics.logNetworkError(errorCode: Int) {
    val keyValue = hashMapOf(
        "error_code" to errorCode.toString()
    )
    logPriceBookEvent("network_error", keyValue)
}
