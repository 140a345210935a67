package com.draratro.mobiletour.feature.pricebook.productDetails

/** One row of the price list: what the price is ("List Price", "Quantity 1-9") and the amount. */
data class PriceBookAccountPriceInfo(val label: String, val price: String)
