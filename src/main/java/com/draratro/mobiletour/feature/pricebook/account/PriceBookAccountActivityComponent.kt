/*
 * Declares the injection entry point that supplies dependencies to PriceBookAccountActivity.
 */
package com.draratro.mobiletour.feature.pricebook.account

interface PriceBookAccountActivityComponent {
    fun inject(activity: PriceBookAccountActivity)
}
