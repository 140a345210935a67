/*
 * Shows a list of price book accounts behind a shimmer placeholder and finishes once the user
 * picks one. On creation the injected communicator and profile are handed to the view model, and
 * optional info is loaded from the "ref_data_key" extra. Accounts are then fetched with automatic
 * retries, ending in a retry dialog. The adapter reads from the same view model and reports taps
 * back for selection.
 */
package com.draratro.mobiletour.feature.pricebook.account

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.bridge.Logger
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.draratro.mobiletour.cms.base.CmsCommunicator
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatFragmentActivity
import app.camera.engine.AppComponent
import com.draratro.mobiletour.feature.pricebook.PriceBookAccount
import com.draratro.mobiletour.feature.pricebook.PriceBookUser
import com.draratro.mobiletour.feature.pricebook.showRetryMessage
import app.sync.ActionDispatcher as UserProfile
import com.core.base.lifecycle.ext.observe
import com.draratro.mobiletour.feature.pricebook.logPriceBookEvent
import com.draratro.psatour.R
import kotlinx.android.synthetic.main.activity_price_book_account.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class PriceBookAccountActivity : CustomDaggerAppCompatFragmentActivity<PriceBookAccountActivityComponent>() {

    private val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    private lateinit var accountRecyclerView: RecyclerView
    private lateinit var shimmerLayout: ShimmerFrameLayout
    @Inject
    lateinit var cmsCommunicator: CmsCommunicator
    @Inject
    lateinit var userProfile: UserProfile
    private val accountViewModel: PriceBookAccountViewModel by viewModels()

    /**
     * Counts consecutive failed fetches; only the error dialog's retry resets it to zero.
     */
    private var retryCount = 0

    private fun observeAccountsChange() {
        accountViewModel.apply {
            // Every emission, even an empty list, hides the shimmer, and the safe call tolerates
            // an emission arriving before setUpRecyclerView attaches the adapter.
            this@PriceBookAccountActivity.observe(getAccounts()) {
                shimmerLayout.apply {
                    stopShimmer()
                    visibility = View.GONE
                }
                accountRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setUpRecyclerView() {
        accountRecyclerView.apply {
            val priceBookAccountAdapter = PriceBookAccountAdapter(accountViewModel) {
                trySelectingAccount(it)
            }
            adapter = priceBookAccountAdapter

            layoutManager = LinearLayoutManager(
                this@PriceBookAccountActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
    }

    private fun setUpViewModel() {
        observeAccountsChange()
        // Assigned before the coroutines below are launched, so the view model already holds both
        // when getInfo and the fetch run.
        accountViewModel.cmsCommunicator = cmsCommunicator
        accountViewModel.userProfile = userProfile
        val dataKey = intent.getStringExtra("ref_data_key")
        lifecycleScope.launch {
            // getInfo runs only when the extra is present, in its own coroutine, and the account
            // fetch does not wait for it.
            dataKey?.let { accountViewModel.getInfo(it) }
        }
        tryFetchingAccounts()
    }

    private fun showErrorMessage(
        title: String,
        message: String,
        dismiss: (() -> Unit)? = null,
        retry: () -> Unit
    ) {
        showRetryMessage(this, title, message, retry, dismiss)
    }

    private fun tryFetchingAccounts() {
        lifecycleScope.launch {
            val response = accountViewModel.fetchAccounts(this)
            if (response.wasSuccessful) {
                return@launch
            }

            // Retries start at once, with no delay, each in a new coroutine. Failures at counts 0
            // through 9 each retry, so the eleventh failure, at count 10, reaches the dialog.
            if (retryCount < 10) {
                retryCount++
                tryFetchingAccounts()
            } else {
                accountViewModel.logNetworkError(response.statusCode)
                val errorMessage = getString(R.string.price_book_generic_error)

                // The generic error is the title and the message is empty. Dismissing logs the
                // price book user out and closes the screen; retrying resets the count for another
                // eleven attempts.
                showErrorMessage(errorMessage, "", {
                    PriceBookUser.logOut()
                    finish()
                }) {
                    retryCount = 0
                    tryFetchingAccounts()
                }
            }
        }
    }

    private fun trySelectingAccount(account: PriceBookAccount) {
        // Launched outside the activity's scope because the activity finishes right away.
        GlobalScope.launch(Dispatchers.Main) {
            accountViewModel.selectAccount(account, this)

            // The count is read only after selectAccount returns and is sent as a string.
            analytics.run {
                logPriceBookEvent("am_account_count", hashMapOf("count" to accountViewModel.count().toString()))
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_price_book_account)

        // The synthetic views exist only after setContentView, so these bindings must follow it
        // and come before the setup calls that use them.
        accountRecyclerView = account_recycle_view
        shimmerLayout = shimmer_layout

        setUpViewModel()
        setUpRecyclerView()
    }

    override fun injectComponent(component: PriceBookAccountActivityComponent) {
        component.inject(this)
    }

    override fun useComponent(): PriceBookAccountActivityComponent {
        // Built on the application component, which supplies the dependencies injected into this
        // activity's fields.
        return DaggerPriceBookAccountActivityComponent
            .builder()
            .mainApplicationComponent(getApplicationComponent(AppComponent::class.java))
            .build()
    }
}
