package com.draratro.mobiletour.feature.pricebook.productCategory

/**
 * DaggerPriceBookCategoryActivityComponent builds this graph from the application component; the
 * activity's useComponent supplies only the action-bar and network modules.
 */
interface PriceBookCategoryActivityComponent {
	fun inject(activity: PriceBookProductCategoryActivity)
}
