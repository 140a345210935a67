/*
 * Loads and holds product details for the price book details screen. fetchProductDetails sends the
 * session token and SKU through the caller's coroutine scope and returns the payload only when the
 * response succeeded. The caller then passes that payload, along with the account and SKU, to
 * populateDetails, which builds PriceBookProductDetails and publishes it through LiveData.
 * priceInfo and priceListCount read the current value and return null or 0 until details have been
 * populated.
 */
package com.draratro.mobiletour.feature.pricebook.productDetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.SessionManager
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsResponse
import com.draratro.mobiletour.feature.pricebook.PriceBookSelectedAccount
import com.draratro.mobiletour.feature.pricebook.networking.ApiResponse
import com.draratro.mobiletour.feature.pricebook.networking.getProductDetails
import kotlinx.coroutines.CoroutineScope

class PriceBookProductDetailsViewModel(application: Application) : AndroidViewModel(application) {
  private val productDetails: MutableLiveData<PriceBookProductDetails> = MutableLiveData()

  suspend fun fetchProductDetails(targetSku: String, callerScope: CoroutineScope): PriceBookProductDetailsResponse? {
    // With no session token, an empty string is sent rather than stopping the request.
    val token:String = SessionManager.token.value?.idToken ?: ""
    val productDetailsResponse:ApiResponse<PriceBookProductDetailsResponse?> = callerScope.getProductDetails(token, targetSku)
    return if( productDetailsResponse.wasSuccessful ) productDetailsResponse.payload
    else null
  }

  fun getProductDetails(): LiveData<PriceBookProductDetails> = productDetails

  fun populateDetails(account: PriceBookSelectedAccount, targetSku: String, productDetailsResponse: PriceBookProductDetailsResponse){
    // LiveData.setValue must be called on the main thread.
    productDetails.value = PriceBookProductDetails(account, targetSku, productDetailsResponse)
  }

  /**
   * Returns null when the index is out of range or no details are set yet.
   */
  fun priceInfo(index: Int): PriceBookAccountPriceInfo? = productDetails.value?.priceList?.getOrNull(index)

  fun priceListCount(): Int = productDetails.value?.priceList?.size ?: 0
}
