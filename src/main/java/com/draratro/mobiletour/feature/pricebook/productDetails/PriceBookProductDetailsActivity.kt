/*
 * Loads and lists the prices of one product for the price book account selected in PriceBookUser.
 * onCreate sets up the data-bound layout and a price list whose adapter reads every row straight
 * from the view model, then starts loadDetails. loadDetails turns the intent's reference into a
 * SKU, fetches the product details and hands account, SKU and details to the view model. Each
 * emission of the view model's product details redraws the whole list.
 */
package com.draratro.mobiletour.feature.pricebook.productDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.holder.ActivityHolder
import app.cache.databinding.PriceBookProductDetailsBinding
import app.network.factory.NetworkIssuesModule
import com.core.base.lifecycle.ext.observe
import com.draratro.mobiletour.application.MainApplication
import com.draratro.mobiletour.cms.base.CmsCommunicator
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity
import com.draratro.mobiletour.feature.pricebook.loadProductDetailsInfo
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsResponse
import com.draratro.mobiletour.feature.pricebook.PriceBookUser
import com.draratro.psatour.R
import kotlinx.coroutines.launch

/**
 * The prices of one product (its details page or SKU, extra `ref_data_key` from the
 * `price_book_product_details` click action) in the selected price book account, with the
 * product's summary and picture.
 */
class PriceBookProductDetailsActivity : PlatypusBaseAppCompatActivity<PriceBookProductDetailsActivityComponent>() {

    /**
     * Set once in onCreate; reading it before that throws, as with any lateinit property.
     */
    lateinit var binding: PriceBookProductDetailsBinding
    /**
     * Passed on as refFeatureName in onCreate.
     */
    private val TAG = PriceBookProductDetailsActivity::class.simpleName
    /**
     * Scoped to this activity by the viewModels delegate, so it outlives configuration changes
     * such as rotation.
     */
    private val viewModel: PriceBookProductDetailsViewModel by viewModels()

    override fun injectComponent(component: PriceBookProductDetailsActivityComponent) {
        component.inject(this)
    }

    /**
     * Builds the activity's Dagger component from the application's component plus modules bound
     * to this activity; injectComponent then fills this activity from it.
     */
    override fun useComponent(): PriceBookProductDetailsActivityComponent {
        return DaggerPriceBookProductDetailsActivityComponent
            .builder()
            .mainApplicationComponent((application as MainApplication).getAppComponent())
            .actionBarUIManagerModule(ActivityHolder(this))
            .networkModule(NetworkIssuesModule(this))
            .build()
    }

    /**
     * These lookups only find their views once onCreate has set the content view.
     */
    override fun getDrawerLayout(): DrawerLayout = findViewById(R.id.main_drawer_layout)

    override fun getNavContainer(): ViewGroup = findViewById(R.id.nav_container)

    override fun getNavListView(): RecyclerView = findViewById(R.id.main_nav_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set before the lifecycle owner and view model are bound,
        // since both go into the binding it returns.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_book_product_details)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setUpActionBar()
        refFeatureName = TAG
        screenSupportScreenId = false

        // The list needs a layout manager before it can show rows.
        val priceList = findViewById<RecyclerView>(R.id.pricing_recycler_view)
        priceList.layoutManager = LinearLayoutManager(this)
        priceList.adapter = PriceAdapter()
        // The observer is registered before loadDetails starts, so the details that load later
        // reach the list. It redraws every row rather than single ones.
        observe(viewModel.getProductDetails()) { priceList.adapter?.notifyDataSetChanged() }
        loadDetails()
    }

    private fun loadDetails() {
        // A null extra or a null selected account ends the activity at once, before any loading
        // starts.
        val refData = intent.getStringExtra("ref_data_key")
        val account = PriceBookUser.selectedAccount.value
        // Without a product or a selected account there is nothing to price.
        if (refData == null || account == null) {
            finish()
            return
        }
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            // The category hands on the product's details page (its alternateKey is the SKU), the
            // search the SKU itself.
            val sku = (cmsCommunicator as CmsCommunicator).loadProductDetailsInfo(refData)?.alternateKey ?: refData
            // The prices come from the account's products; a product without details still shows them.
            val details = viewModel.fetchProductDetails(sku, this) ?: PriceBookProductDetailsResponse()
            // A lookup that finds details with alternateKey "A1" for reference "R" prices SKU
            // "A1". A null lookup or a null alternateKey prices "R" itself.
            viewModel.populateDetails(account, sku, details)
        }
    }

    /**
     * An inner class so it can read the activity's view model. It keeps no rows of its own.
     */
    private inner class PriceAdapter : RecyclerView.Adapter<PriceAdapter.PriceHolder>() {
        inner class PriceHolder(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(R.id.price_label)
            val price: TextView = view.findViewById(R.id.price_value)
        }

        /**
         * The count and each row come from the view model at the time of each call. They match the
         * data only because the observer above calls notifyDataSetChanged after each change.
         */
        override fun getItemCount(): Int = viewModel.priceListCount()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PriceHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_price_book_price, parent, false))

        /**
         * A null row from the view model clears both texts instead of keeping what a recycled
         * holder showed before.
         */
        override fun onBindViewHolder(holder: PriceHolder, position: Int) {
            val info = viewModel.priceInfo(position)
            holder.label.text = info?.label
            holder.price.text = info?.price
        }
    }
}
