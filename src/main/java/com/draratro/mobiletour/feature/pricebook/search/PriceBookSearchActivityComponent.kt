/*
 * Declares the injection entry point that fills a PriceBookSearchActivity's dependencies.
 */
package com.draratro.mobiletour.feature.pricebook.search

interface PriceBookSearchActivityComponent {
    fun inject(activity: PriceBookSearchActivity)
}
