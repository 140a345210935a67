/*
 * Builds the display price list for one SKU from the selected account's product data and exposes
 * the account name. The priceList property is filled once, when the object is constructed, so it
 * reflects the account's products at that moment. Each entry pairs a label with a dollar-prefixed
 * price string, and entries whose price is missing, zero, negative or unparseable are left out.
 */
package com.draratro.mobiletour.feature.pricebook.productDetails

import app.util.Preconditions
import com.draratro.mobiletour.feature.pricebook.PriceBookProduct
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsResponse
import com.draratro.mobiletour.feature.pricebook.PriceBookProductTier
import com.draratro.mobiletour.feature.pricebook.PriceBookSelectedAccount

/**
 * Product details and price list for a SKU within the selected account
 */
class PriceBookProductDetails(val account: PriceBookSelectedAccount, private val sku: String, val productDetailsResponse: PriceBookProductDetailsResponse) {
  /**
   *  Get a list of price information for this product
   */
  val priceList: List<PriceBookAccountPriceInfo> = constructPriceList()

  // Construct the list of prices for the account's product matching the SKU
  private fun constructPriceList(): List<PriceBookAccountPriceInfo> {
    val priceList: MutableList<PriceBookAccountPriceInfo> = mutableListOf()
    // Only the first product whose originalSku matches is used. If nothing matches or products is
    // null, the list stays empty.
    val product: PriceBookProduct? = account.products?.find { it.originalSku == this.sku }

    product?.let { p ->
      p.listPrice?.also { if (isGreaterThanZero(it)) priceList.add(PriceBookAccountPriceInfo("List Price", "$$it")) }
      p.mapPrice?.also {
        if (isGreaterThanZero(it)) priceList.add(PriceBookAccountPriceInfo("MAP Price", "$$it"))
      }
      p.tiers?.forEach { tier ->
        tier.price?.also { constructTierPriceInfo(tier, gsa = false)?.also { holder -> priceList.add(holder) } }
        tier.gsaPrice?.also { constructTierPriceInfo(tier, gsa = true)?.also { holder -> priceList.add(holder) } }
      }
    }

    return priceList
  }

  private fun isGreaterThanZero(s: String): Boolean {
    // Commas are removed before parsing, so "1,200.00" is read as 1200.0. Text that yields no
    // number counts as not positive.
    val d = Preconditions.parseNumberOrNull(s.replace(",", ""))?.toDouble()
    return d != null && d > 0
  }

  private fun constructTierPriceInfo(tier: PriceBookProductTier, gsa: Boolean): PriceBookAccountPriceInfo? {
    // The early return makes the whole function return null, so a non-positive tier price adds no
    // entry.
    val priceString: String? = (if (gsa) tier.gsaPrice else tier.price)?.also { if (!isGreaterThanZero(it)) return null }

    return priceString?.let { price ->
      val itemPriceString = "$$price"
      // A tier with no start quantity produces no entry.
      val startQuantity = tier.startQuantity?.toInt() ?: return null
      // For start 1 and end 10 the label is "Quantity 1-10". An end of 0 or less, or a missing
      // end, gives "Quantity 1+". GSA entries also get ": GSA" appended.
      tier.endQuantity?.toInt()?.let { endQuantity ->
        if (endQuantity > 0) {
          if (gsa) PriceBookAccountPriceInfo("Quantity $startQuantity-$endQuantity: GSA", itemPriceString)
          else PriceBookAccountPriceInfo("Quantity $startQuantity-$endQuantity", itemPriceString)
        } else {
          if (gsa) PriceBookAccountPriceInfo("Quantity $startQuantity+: GSA", itemPriceString)
          else PriceBookAccountPriceInfo("Quantity $startQuantity+", itemPriceString)
        }
      } ?: run {
        if (gsa) PriceBookAccountPriceInfo("Quantity $startQuantity+: GSA", itemPriceString)
        else PriceBookAccountPriceInfo("Quantity $startQuantity+", itemPriceString)
      }
    }
  }

  /**
   * Get the selected account's name
   * @return account name, or an empty string if none
   */
  fun getAccountName(): String {
    account?.account?.accountName?.let { name -> return name }
    return ""
  }

}
