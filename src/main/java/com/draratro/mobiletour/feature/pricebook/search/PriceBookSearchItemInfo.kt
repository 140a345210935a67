/*
 * Wraps one product's details for a search result, with an observable matchesImpersonate flag that
 * starts false and that data binding can watch.
 */
package com.draratro.mobiletour.feature.pricebook.search

import androidx.databinding.ObservableBoolean
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductDetailsInfo

class PriceBookSearchItemInfo(productDetails: ProductDetailsInfo) {
    val productDetails = productDetails
    var matchesImpersonate = ObservableBoolean(false)
}
