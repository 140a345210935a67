package com.draratro.mobiletour.feature.pricebook

import androidx.databinding.BaseObservable
import java.io.Serializable

/** Body of the accounts call: the signed-in user's price book accounts. */
data class PriceBookAccountResponse(val accounts: List<PriceBookAccount>? = null)

/** One product of an account's price book; prices are sent as text ("1,299.99"). */
data class PriceBookProduct(
    val originalSku: String? = null,
    val listPrice: String? = null,
    val mapPrice: String? = null,
    val tiers: List<PriceBookProductTier>? = null
)

/** A quantity tier of a product's price; an end quantity of 0 or none means "and more". */
data class PriceBookProductTier(
    val price: String? = null,
    val gsaPrice: String? = null,
    val startQuantity: String? = null,
    val endQuantity: String? = null
)

/** Body of the products call for one account. */
data class PriceBookProductsResponse(val pricebookProducts: List<PriceBookProduct>? = null)

/** Body of the product details call for one SKU. */
data class PriceBookProductDetailsResponse(
    val atomizedData: PriceBookProductDetailsAtomizedData? = null,
    val digitalAssetGroups: PriceBookProductDetailsAssets? = null
)

/** One overview text block (HTML) of a product. */
data class PriceBookProductDetailsOverview(val summary: String? = null) : Serializable

/** The product's image groups. */
data class PriceBookProductDetailsAssets(val proProductShot: PriceBookProductDetailsThumbnail? = null)

/** The addresses of one image group. */
data class PriceBookProductDetailsThumbnail(val urls: List<String>? = null) : BaseObservable() {
    /**
     * Null, not an exception, when urls is null or empty.
     */
    fun getFirstUrl(): String? = urls?.firstOrNull()
}
