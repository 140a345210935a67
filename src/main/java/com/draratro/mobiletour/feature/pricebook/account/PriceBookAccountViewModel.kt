/*
 * Loads the price book accounts for the current session and exposes them as LiveData for a list
 * screen. It also copies the accounts and the response's user token into the shared PriceBookUser.
 * fetchAccounts sets LiveData values directly, so it must resume on the main thread. getInfo loads
 * CMS data on IO, then hands it to Main, where the info is stored and its tags are added to
 * userProfile.
 */
package com.draratro.mobiletour.feature.pricebook.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import app.session.AuthToken
import app.session.SessionManager
import com.draratro.mobiletour.cms.base.CmsCommunicator
import com.draratro.mobiletour.feature.pricebook.PriceBookAccount
import com.draratro.mobiletour.feature.pricebook.PriceBookAccountResponse
import com.draratro.mobiletour.feature.pricebook.PriceBookUser
import com.draratro.mobiletour.feature.pricebook.loadPriceBookAccountDataInfo
import com.draratro.mobiletour.feature.pricebook.logNetworkError
import com.draratro.mobiletour.feature.pricebook.networking.ApiResponse
import com.draratro.mobiletour.feature.pricebook.networking.getAccounts
import app.sync.ActionDispatcher as UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PriceBookAccountViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created on first use, so no analytics instance is obtained until an error is logged.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(application) }
    /**
     * Both lateinit fields must be assigned before getInfo is called, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cmsCommunicator: CmsCommunicator
    lateinit var userProfile: UserProfile

    private val accounts = MutableLiveData<List<PriceBookAccount>>()

    fun getAccounts(): LiveData<List<PriceBookAccount>> = accounts

    private val priceBookAccountInfo = MutableLiveData<PriceBookAccountInfo>()

    suspend fun fetchAccounts(callerScope: CoroutineScope): ApiResponse<PriceBookAccountResponse> {
        // Key taken from the current session, empty when there is none
        val authToken: AuthToken? = SessionManager.token.value
        val variantKey = authToken?.idToken ?: ""

        // Make the service call to get accounts
        val response = callerScope.getAccounts(variantKey)

        // Are we successful?
        if (response.wasSuccessful) {
            val userToken = response.headers?.get("x-en-user-token")
            val accounts: List<PriceBookAccount>? = response.payload?.accounts
            // Accounts are stored only when both the header and the payload are present; otherwise
            // the earlier values stay and only the response is returned.
            if (userToken != null && accounts != null) {
                this.accounts.value = accounts
                // Also published through PriceBookUser so other code sees the same list.
                PriceBookUser.accounts.value = accounts
                PriceBookUser.userToken = userToken
            }
        }

        return response
    }

    suspend fun selectAccount(account: PriceBookAccount, callerScope: CoroutineScope) =
        PriceBookUser.getProducts(account, callerScope)

    /**
     * Zero before any successful fetch; with three accounts loaded, account(3) gives null rather
     * than throwing.
     */
    fun count(): Int = accounts.value?.size ?: 0

    fun account(index: Int): PriceBookAccount? = accounts.value?.getOrNull(index)

    /**
     * Returns the Job at once; a null result from the CMS leaves the stored info unchanged.
     */
    suspend fun getInfo(dataName: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val info = cmsCommunicator.loadPriceBookAccountDataInfo(dataName)
            info?.let { updateAccountInfo(it) }
        }

    /**
     * LiveData values may only be set on the main thread, hence the switch from the IO dispatcher.
     */
    private fun updateAccountInfo(newAccountInfo: PriceBookAccountInfo) =
        viewModelScope.launch(Dispatchers.Main) {
            priceBookAccountInfo.value = newAccountInfo
            newAccountInfo.tags?.let {
                userProfile.addTags(it, true)
            }
        }

    fun logNetworkError(code: Int) {
        firebaseAnalytics.logNetworkError(code)
    }

}
