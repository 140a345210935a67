/*
 * Declares the injection entry point through which PriceBookProductDetailsActivity receives its
 * dependencies.
 */
package com.draratro.mobiletour.feature.pricebook.productDetails

interface PriceBookProductDetailsActivityComponent {
    fun inject(activity: PriceBookProductDetailsActivity)
}
