/*
 * Runs a product search through the CMS communicator on the IO dispatcher, wraps each result in
 * PriceBookSearchItemInfo and publishes the list through listItems on the main thread. After each
 * publish, items are flagged when the selected account holds a product with a matching SKU.
 * Position lookups feed two click-action builders: one for product details and one for the
 * product's share URL. All four lateinit dependencies must be assigned before use, or the call
 * throws.
 */
package com.draratro.mobiletour.feature.pricebook.search

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.EventTracker
import com.draratro.mobiletour.cms.base.CmsCommunicator
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo
import app.screen.ClickActionFactory
import app.screen.ClickActionType
import app.screen.ScreenType
import app.clickaction.BaseClickAction
import com.draratro.mobiletour.common.network.NetworkIssuesHandler
import com.draratro.mobiletour.feature.pricebook.PriceBookUser
import com.draratro.mobiletour.feature.pricebook.queryProductDetailsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PriceBookSearchViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var analytics: EventTracker

    lateinit var cmsCommunicator: CmsCommunicator

    lateinit var networkIssuesHandler: NetworkIssuesHandler

    lateinit var clickActionFactory: ClickActionFactory

    val listItems = MutableLiveData<ObservableArrayList<PriceBookSearchItemInfo>?>()

    /**
     * Returns the launched job; a null query result still publishes an empty list, which replaces
     * any earlier results.
     */
    fun searchProductInfoUsingNameAndQuery(dataName: String, queryString: String): Job = viewModelScope.launch(Dispatchers.IO) {
        val list = ObservableArrayList<PriceBookSearchItemInfo>()
        cmsCommunicator.queryProductDetailsInfo(dataName, queryString)?.also {
            it.forEach {
                val info = PriceBookSearchItemInfo(it)
                list.add(info)
            }
            // The network-issue UI is hidden only when the query returned non-null, and the call
            // is posted to Main because this block runs on IO.
            viewModelScope.launch(Dispatchers.Main) {
                networkIssuesHandler.hide()
            }
        }
        // The list is updated even when the query returned nothing
        updateSearchItems(list)
    }

    /**
     * The special-pricing refresh runs after listItems is set, so it reads the new items rather
     * than the old ones.
     */
    private fun updateSearchItems(items: ObservableArrayList<PriceBookSearchItemInfo>): Job = viewModelScope.launch(Dispatchers.Main) {
        listItems.value = items
        refreshSpecialPricingButton()
    }

    /**
     * An item's flag becomes true when any product's originalSku equals its alternateKey
     * case-sensitively, so "AB12" does not match "ab12". With no selected account or product list,
     * the flag stays unchanged.
     */
    fun refreshSpecialPricingButton(): Job = viewModelScope.launch(Dispatchers.Main) {
        listItems.value?.forEach { item ->
            PriceBookUser.selectedAccount.value?.products?.any { p ->
                p.originalSku.equals(item.productDetails.alternateKey, false)
            }?.also {
                item.matchesImpersonate.set(it)
            }
        }
    }

    /**
     * An empty list, a missing list or an out-of-range index gives null instead of throwing.
     */
    fun getItem (index: Int): PriceBookSearchItemInfo? {
        return listItems.value?.getOrNull(index)
    }

    /**
     * Gives null when logged out or when no item is at the position; otherwise opens product
     * details with the alternateKey as "refData".
     */
    fun getInternalClickActionForSelectedPosition(position: Int): BaseClickAction? {
        if (!PriceBookUser.isLoggedIn()) {
            return null
        }
        getItem(position)?.also {
            val newInfo = ClickActionInfo()
            newInfo.type = ClickActionType.INTERNAL_CHANGE.type
            newInfo.screenType = ScreenType.PRICE_BOOK_PRODUCT_DETAILS.type
            newInfo.setScreenParams("refData", it.productDetails.alternateKey)
            return clickActionFactory.createAction(newInfo)
        }
        return null
    }

    /**
     * Unlike the internal action, this one needs no login and opens the product's share URL as a
     * web action.
     */
    fun getWebClickActionForSelectedPosition(position: Int): BaseClickAction? {
        getItem(position)?.also {
            val newInfo = ClickActionInfo()
            newInfo.buttonText = it.productDetails.title
            newInfo.buttonAccessibilityText = it.productDetails.titleAccessibilityText
            newInfo.type = ClickActionType.INTERNAL_WEB.type
            newInfo.url = it.productDetails.shareUrl
            return clickActionFactory.createAction(newInfo)
        }
        return null
    }
}
