package com.draratro.mobiletour.feature.pricebook

import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import app.session.SessionManager
import com.draratro.mobiletour.feature.pricebook.networking.ApiResponse
import com.draratro.mobiletour.feature.pricebook.networking.getProducts
import kotlinx.coroutines.CoroutineScope

/**
 * A Singleton class for accessing information about the current authenticated user.
 */
object PriceBookUser {

    /**
     * The reference to the authentication manager.
     */
    val authManager = SessionManager

    /**
     * The currently selected pricebook account and its product information.
     */
    val selectedAccount: MutableLiveData<PriceBookSelectedAccount?> by lazy { MutableLiveData<PriceBookSelectedAccount?>() }

    /**
     * List of pricebook accounts related to the user.
     */
    val accounts: MutableLiveData<List<PriceBookAccount>?> by lazy { MutableLiveData<List<PriceBookAccount>?>() }

    /**
     * Is true if we are in the process of downloading the list of products for an account.
     */
    val isLoadingProducts: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * The response form the networking layer after we have requested the list of products for a pricebook account.
     */
    val productResponse: MutableLiveData<ApiResponse<PriceBookProductsResponse>?> by lazy { MutableLiveData<ApiResponse<PriceBookProductsResponse>?>() }

    private fun notifyProductResponseOnce(response: ApiResponse<PriceBookProductsResponse>?) {
        // Setting the value and then clearing it makes observers active at this moment see the
        // response once. Observers that attach later see only null, so a stale result is never
        // replayed.
        productResponse.value = response
        productResponse.value = null
    }

    /**
     * Updates the selected pricebook acount with the account at the provided index.
     */
    suspend fun changeSelectedAccount(position: Int, callerScope: CoroutineScope) {
        val account = accounts.value?.getOrNull(position)
        if(account != null) {
            this.getProducts(account, callerScope)
        }
    }

    private var retryCount = 0

    /**
     * Downloads the list of products for the given pricebook account.
     */
    suspend fun getProducts(account: PriceBookAccount, callerScope: CoroutineScope) {

        val accounts = accounts.value

        if(accounts == null) {
            notifyProductResponseOnce(ApiResponse.Error(-1, ApiResponse.ErrorType.OTHER))
            return
        }

        // indexOf relies on equality, so an account that is not in the current list is rejected.
        // The index found here is stored in PriceBookSelectedAccount.
        val accountIndex = accounts.indexOf(account)

        if(accountIndex < 0) {
            notifyProductResponseOnce(ApiResponse.Error(-1, ApiResponse.ErrorType.OTHER))
            return
        }

        isLoadingProducts.value = true

        // A missing token is sent as an empty string and the request is made anyway.
        val idToken = authManager.token.value?.idToken ?: ""

        val response = callerScope.getProducts(
            idToken,
            userToken ?: "",
            account.accountID ?: ""
        )

        if(!response.wasSuccessful) {
            // retry
            if(retryCount >= 10) {
                retryCount = 0
                isLoadingProducts.value = false
                // The failed account is remembered so that retryGetProducts can request it again
                // later.
                attemptedSelectedAccount = account
                notifyProductResponseOnce(response)
            } else {
                // The retry runs the whole check and request again on every failed response. The
                // count is shared by every account and is reset only after the limit is reached or
                // on logOut. A success does not reset it, so failures from earlier calls count
                // toward the limit for later ones.
                retryCount++
                getProducts(account, callerScope)
            }
            return
        }

        val products = response.payload?.pricebookProducts

        if(products != null) {
            isLoadingProducts.value = false
            // The response is published before selectedAccount changes, so a productResponse
            // observer runs while the previous account is still selected.
            notifyProductResponseOnce(response)
            selectedAccount.value = PriceBookSelectedAccount(account, products, accountIndex)
        } else {
            // A successful response without a product list is reported as an error.
            // isLoadingProducts is not cleared on this path.
            notifyProductResponseOnce(ApiResponse.Error(-1, ApiResponse.ErrorType.OTHER))
        }

    }

    /**
     * Returns true if we have a token that has not expired.
     */
    fun isLoggedIn(): Boolean {
        val token = authManager.token.value ?: return false
        return !token.isExpired()
    }

    fun logNetworkError(firebaseAnalytics: FirebaseAnalytics, code: Int) {
        firebaseAnalytics.logNetworkError(code)
    }

    /**
     * Logs out the current user and resets all associated singleton properties.
     */
    fun logOut() {
        // Clearing the token is enough to make isLoggedIn return false.
        authManager.token.value = null
        selectedAccount.value = null
        accounts.value = null
        productResponse.value = null
        isLoadingProducts.value = false

        userToken = null
        retryCount = 0

        authManager.expireTokenReached.value = false
        authManager.cancelExpirationJob()
    }

    /**
     * Handles retrying the download of the product catalog for a user when a
     * previous request throws an error and we need to try again.
     */
    suspend fun retryGetProducts(callerScope: CoroutineScope) {
        val account = attemptedSelectedAccount
        if(account != null) {
            getProducts(account, callerScope)
        }
    }

    /**
     * The reference to the account that we are currently attempting to download the product catalog for.
     */
    private var attemptedSelectedAccount: PriceBookAccount? = null

    /**
     * Token of the logged in user, sent along when requesting the products of a pricebook account.
     */
    var userToken: String? = null

}
