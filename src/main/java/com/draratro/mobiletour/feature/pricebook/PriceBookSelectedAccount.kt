/*
 * Holds one account with its products and its position index.
 */
package com.draratro.mobiletour.feature.pricebook

class PriceBookSelectedAccount(
    val account: PriceBookAccount,
    val products: List<PriceBookProduct>,
    val index: Int
)
