/*
 * Shows price book search results. On creation it binds the layout to the view model and the
 * activity, gives the view model its injected collaborators and runs a search with the data key
 * and query from the launching intent. A network-issues retry and a finishing onPause both remove
 * the config listener keyed by the query string. Account changes refresh the special pricing
 * button, and list clicks run a click action picked by which view was tapped.
 */
package com.draratro.mobiletour.feature.pricebook.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.activity.holder.ActivityHolder
import com.core.base.lifecycle.ext.observe
import app.config.ConfigRepository
import app.network.factory.NetworkIssuesModule
import com.draratro.mobiletour.application.MainApplication
import com.draratro.mobiletour.binding.BindingDefaultRecyclerViewAdapter
import com.draratro.mobiletour.cms.base.CmsCommunicator
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity
import com.draratro.mobiletour.common.network.NetworkIssuesHandler
import app.cache.databinding.PriceBookSearchBinding
import com.draratro.mobiletour.feature.pricebook.PriceBookUser
import com.draratro.psatour.R
import kotlinx.android.synthetic.main.activity_price_book_search.*
import kotlinx.coroutines.launch

class PriceBookSearchActivity : PlatypusBaseAppCompatActivity<PriceBookSearchActivityComponent>(),
    BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView {
    private lateinit var binding: PriceBookSearchBinding
    private val TAG = PriceBookSearchActivity::class.simpleName
    private val searchViewModel: PriceBookSearchViewModel by viewModels()
    /**
     * This is read from the intent on every access, so a missing extra makes querySafely skip the
     * search.
     */
    private val dataKey: String?
        get() = intent.getStringExtra("ref_data_key")

    private val queryString: String?
        get() = intent.getStringExtra("query_string_key")

    private fun observeAccountChange() {
        // Only non-null accounts trigger a refresh, so clearing the account leaves the button
        // unchanged.
        observe(PriceBookUser.selectedAccount) {
            //Since the account has changed we'll need to refresh the special pricing access button
            if (it != null){
                searchViewModel.refreshSpecialPricingButton()
            }
        }
    }

    private fun querySafely() {
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // The extras are copied into locals so the null checks smart-cast them. If either one
            // is missing, no search is made.
            val dataKey = dataKey
            val query = queryString

            if ((dataKey != null) && (query != null)) {
                searchViewModel.searchProductInfoUsingNameAndQuery(dataKey, query)
            }
        }

    }

    private fun setUpViewModel() {
        // This cast throws ClassCastException if the injected communicator is not a
        // CmsCommunicator.
        searchViewModel.cmsCommunicator = cmsCommunicator as CmsCommunicator
        searchViewModel.clickActionFactory = clickActionFactory
        searchViewModel.analytics = analytics
        searchViewModel.networkIssuesHandler = networkIssuesHandler
        // On retry, the listener keyed by the query string is removed before the search runs
        // again.
        networkIssuesHandler.show(coordinator_layout, object : NetworkIssuesHandler.RetryListener {
            override fun onRetry() {
                (cmsCommunicator as ConfigRepository).removeListener(queryString)
                querySafely()
            }
        })
        // The first search runs only after every collaborator above has been assigned to the view
        // model.
        querySafely()

    }

    override fun getDrawerLayout(): DrawerLayout = main_drawer_layout
    override fun getNavContainer(): ViewGroup = nav_container
    override fun getNavListView(): RecyclerView = main_nav_list


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setUpViewModel, because the synthetic coordinator_layout reference
        // needs the content view to be set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_book_search)
        binding.lifecycleOwner = this
        binding.setViewModel(searchViewModel)
        binding.setActivity(this)

        setUpActionBar()
        handleActionBarCreation(HeaderBarInfo(true, "Search Results"))

        refFeatureName = TAG
        screenSupportScreenId = false
        setUpViewModel()
        observeAccountChange()
    }

    override fun onItemClick(model: Any?, position: Int, view: View) {
        (when (view.id) {
            R.id.pricing_button -> searchViewModel.getInternalClickActionForSelectedPosition(position)
            else -> searchViewModel.getWebClickActionForSelectedPosition(position)
        })?.onClick(view)
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed only when the activity is finishing, so a plain pause or a trip
        // to the background keeps it.
        if (isFinishing) {
            (cmsCommunicator as ConfigRepository).removeListener(queryString)
        }
    }

    override fun injectComponent(component: PriceBookSearchActivityComponent) {
        component.inject(this)
    }

    override fun useComponent(): PriceBookSearchActivityComponent {
        // The component is built from the application's component, with modules tied to this
        // activity.
        return DaggerPriceBookSearchActivityComponent.builder()
            .mainApplicationComponent((application as MainApplication).appComponent)
            .actionBarUIManagerModule(ActivityHolder(this))
            .networkModule(NetworkIssuesModule(this))
            .build()
    }



}
