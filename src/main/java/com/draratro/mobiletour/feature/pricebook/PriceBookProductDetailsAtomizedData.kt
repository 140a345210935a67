/*
 * Wraps a product's overviews for data binding and renders the first overview's summary as styled
 * text.
 */
package com.draratro.mobiletour.feature.pricebook

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.databinding.BaseObservable
import java.io.Serializable

data class PriceBookProductDetailsAtomizedData(val overviews: List<PriceBookProductDetailsOverview>?) :
    BaseObservable(), Serializable {

    fun getFirstSummary(): Spanned {
        // A null list, an empty list or a null summary all yield an empty Spanned.
        val summary = overviews?.getOrNull(0)?.summary ?: ""
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(summary, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(summary)
        }
    }
}
