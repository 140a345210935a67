package com.draratro.mobiletour.feature.pricebook.productCategory

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.EventTracker
import app.analytics.event.ButtonClickEvent
import com.draratro.mobiletour.cms.base.CmsCommunicator
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductCategoryInfo
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ItemsInfo
import app.screen.ClickActionFactory
import app.screen.ClickActionType
import app.screen.ScreenType
import com.draratro.mobiletour.feature.pricebook.PriceBookUser
import com.draratro.mobiletour.feature.pricebook.loadPriceBookCategoryDataInfo
import com.draratro.mobiletour.feature.pricebook.loadProductDetailsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PriceBookProductCategoryViewModel(application: Application)
	: AndroidViewModel(application) {

	// Dependencies, assigned before use
	lateinit var cmsCommunicator: CmsCommunicator
	lateinit var analytics: EventTracker
	lateinit var clickActionFactory: ClickActionFactory


	//
	// LiveData observable items
	//

	/**
	 * Category info from CMS
	 */
	private val mutableProductCategoryInfo = MutableLiveData<ProductCategoryInfo>()
	val productCategoryInfo: LiveData<ProductCategoryInfo> get() { return mutableProductCategoryInfo }

	/**
	 * List items shown for the category
	 */
	val listItems = MutableLiveData<ObservableArrayList<PriceBookCategoryItemInfo>>()


	/**
	 * Update the productCategoryInfo observable
	 */
	private fun updateProductCategoryInfo(info: ProductCategoryInfo) = viewModelScope.launch(Dispatchers.Main) {
		// Published on Main before product details load, so the category shows before its list
		// items arrive.
		mutableProductCategoryInfo.value = info

		// With no products list, listItems is never set and the list stays empty.
		info.productsList?.items?.let {
			getProductDetailsInfo(it)
		}
	}

	/**
	 * Update the listItems observable
	 */
	private fun updateProductCategoryItems(items: ObservableArrayList<PriceBookCategoryItemInfo>) = viewModelScope.launch(Dispatchers.Main) {

		listItems.value = items

		// Runs after the new list is set, since it reads listItems.value to mark each item.
		refreshSpecialPricingButton()
	}


	//
	// Actions from view
	//

	/**
	 * Opens the price book product details screen with the refData of the item at the given position
	 */
	fun didClickPricingButton(position: Int, view:View) {
		// Pricing details are only reachable for a logged-in price book user; otherwise the click
		// does nothing.
		if (!PriceBookUser.isLoggedIn())
			return

		// Find the info for the clicked product button
		getItem(position)?.let { product ->

			val actionInfo = ClickActionInfo()
			actionInfo.type = ClickActionType.INTERNAL_CHANGE.type
			actionInfo.screenType = ScreenType.PRICE_BOOK_PRODUCT_DETAILS.type

			// Without a first click action no refData is set, but the details screen is still
			// opened.
			product.itemsInfo.clickActions.getOrNull(0)?.let {
				actionInfo.setScreenParams("refData", it.getParameter("refData"))
			}

			//Process an action similar to clicking on this category listItem
			clickActionFactory.createAction(actionInfo).onClick(view)
		}
	}

	/**
	 * Launches the onSelect link for the selected item
	 */
	fun didSelectItem(position: Int, view: View) {
		(getItem(position))?.let {
			// Only the first action runs, and the click is tracked only when that action exists.
			clickActionFactory.createActions(it.itemsInfo.clickActions).getOrNull(0)?.let { action ->
				analytics.trackEvent(ButtonClickEvent("product_clicked:_" + it.itemsInfo.title))
				action.onClick(view)
			}
		}
	}


	//
	// Utility
	//

	/**
	 * Gets the data for the category named by dataName
	 */
	suspend fun getInfo(dataName: String) = viewModelScope.launch(Dispatchers.IO) {

		// A null or invalid result leaves both observables unchanged.
		cmsCommunicator.loadPriceBookCategoryDataInfo(dataName)?.let {
			if (it.isValid) {
				updateProductCategoryInfo(it)
			}
		}
	}

	/**
	 * Gets the category item info for the item at the specific position
	 */
	fun getItem(position: Int): PriceBookCategoryItemInfo? {
		// Out-of-range positions and a list not yet loaded both give null, so clicks are ignored.
		return listItems.value?.getOrNull(position)
	}

	/**
	 * Gets the details info for all the category items
	 */
	suspend fun getProductDetailsInfo(items: ArrayList<ItemsInfo>) = viewModelScope.launch(Dispatchers.IO) {

		// Built off the main thread and handed over whole, so observers see one finished list.
		val productItems: ObservableArrayList<PriceBookCategoryItemInfo> = ObservableArrayList()

		items.forEach { item ->
			item.clickActions.getOrNull(0)?.getParameter("refData")?.let { refData ->

				cmsCommunicator.loadProductDetailsInfo(refData)?.let {

					productItems.add(PriceBookCategoryItemInfo(item,it))
				}
			}

		}

		// Runs after every item has been tried; items without a refData or without loaded details
		// are left out, so list positions can differ from the order in productsList.
		updateProductCategoryItems(productItems)
	}


	/**
	 * Update all PriceBookCategoryItemInfo's matchesImpersonate to enable or disable the specialPricing button per the selected account's products
	 */
	fun refreshSpecialPricingButton() = viewModelScope.launch(Dispatchers.Main) {
		// An account without products leaves every item's matchesImpersonate as it was.
		listItems.value?.forEach { product ->
			PriceBookUser.selectedAccount.value?.products?.let { skuList ->
				product.matchesImpersonate.set(skuList.any { it.originalSku.equals(product.productDetails.alternateKey) })
			}
		}
	}
}
