/*
 * Pairs an items entry with its product details and holds an observable flag, initially false,
 * that layout bindings can watch.
 */
package com.draratro.mobiletour.feature.pricebook.productCategory

import androidx.databinding.ObservableBoolean
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductDetailsInfo
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ItemsInfo

class PriceBookCategoryItemInfo (val itemsInfo: ItemsInfo, val productDetails: ProductDetailsInfo) {
	var  matchesImpersonate: ObservableBoolean =  ObservableBoolean(false)

}
