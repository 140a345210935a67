package com.draratro.mobiletour.feature.pricebook

/**
 * One price book account of the signed-in user, as the accounts endpoint lists it.
 */
data class PriceBookAccount(
    val accountID: String? = null,
    val accountName: String? = null
)
