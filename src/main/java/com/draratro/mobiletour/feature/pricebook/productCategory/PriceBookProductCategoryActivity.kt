/*
 * Shows a price book product category screen whose content is loaded by a view model using the key
 * passed in the launching intent. onCreate inflates the data-bound layout, sets up the action bar,
 * hands the view model its collaborators, starts the load and registers observers. Each loaded
 * ProductCategoryInfo rebuilds the action bar from its header info. A non-null selected account
 * refreshes the special pricing button. Item clicks are routed to the view model by the id of the
 * clicked view.
 */
package com.draratro.mobiletour.feature.pricebook.productCategory

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.core.base.lifecycle.ext.observe
import app.databinding.ViewIds
import com.draratro.mobiletour.application.MainApplication
import com.draratro.mobiletour.binding.BindingDefaultRecyclerViewAdapter
import com.draratro.mobiletour.cms.base.CmsCommunicator
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductCategoryInfo
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity
import app.activity.holder.ActivityHolder
import app.network.factory.NetworkIssuesModule
import app.cache.databinding.PriceBookProductCategoryBinding
import com.draratro.mobiletour.feature.pricebook.PriceBookUser
import com.draratro.psatour.R
import kotlinx.coroutines.launch

class PriceBookProductCategoryActivity: PlatypusBaseAppCompatActivity<PriceBookCategoryActivityComponent>(), BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView {


	lateinit var binding : PriceBookProductCategoryBinding
	private val TAG  = PriceBookProductCategoryActivity::class.simpleName
	/**
	 * The viewModels() delegate scopes the view model to this activity, so it survives
	 * configuration changes.
	 */
	private val viewModel : PriceBookProductCategoryViewModel by viewModels()

	override fun injectComponent(component: PriceBookCategoryActivityComponent) {
		component.inject(this)
	}


	private  fun  observeAccountChange() {
		// A null account is ignored, so only a non-null selection refreshes the button.
		observe(PriceBookUser.selectedAccount) {
			it?.let { account ->
				viewModel.refreshSpecialPricingButton()
			}
		}
	}

	private fun observeProductInfo () {
		viewModel.productCategoryInfo.observe(this, Observer<ProductCategoryInfo> { info ->
			//Setup the title text for the custom layout
			handleActionBarCreation(info.headerBarInfo)

		})
	}


	private fun setUpViewModel() {
		// The cast throws if the inherited communicator is not a CmsCommunicator; these
		// assignments happen before the load is launched.
		viewModel.cmsCommunicator = cmsCommunicator as CmsCommunicator
		viewModel.clickActionFactory = clickActionFactory
		viewModel.analytics = analytics

		// Without this extra nothing is loaded and the action bar is never rebuilt from loaded
		// info.
		val dataKey = intent.getStringExtra("ref_data_key")
		// Launched in lifecycleScope, so the load is cancelled when the activity is destroyed.
		lifecycleScope.launch {
			if (dataKey != null) {
				viewModel.getInfo(dataKey)
			}
		}
		// Registering after the launch still delivers a value set earlier, since LiveData gives a
		// new active observer its latest value.
		observeProductInfo()
	}

	override fun useComponent(): PriceBookCategoryActivityComponent {
		return DaggerPriceBookCategoryActivityComponent
			.builder()
			.mainApplicationComponent((application as MainApplication).getAppComponent())
			.actionBarUIManagerModule(ActivityHolder(this))
			.networkModule(NetworkIssuesModule(this))
			.build()
	}

	override fun getDrawerLayout(): DrawerLayout {
		return findViewById(ViewIds.main_drawer_layout)
	}

	override fun getNavContainer(): ViewGroup {
		return findViewById<RelativeLayout>(ViewIds.nav_container)
	}

	override fun getNavListView(): RecyclerView {
		return findViewById(ViewIds.main_nav_list)
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The layout must be set before the findViewById-based drawer and nav getters can return
		// views.
		this.binding =
			DataBindingUtil.setContentView(
				this,
				R.layout.activity_price_book_product_category
			)
		// Without a lifecycle owner, LiveData expressions in the layout would not update.
		this.binding.lifecycleOwner = this
		this.binding.setActivity(this)
		this.binding.setViewModel(this.viewModel)
		setUpActionBar()
		this.refFeatureName = TAG
		this.screenSupportScreenId = false
		setUpViewModel()
		observeAccountChange()

	}

	//Item on click listener
	override fun  onItemClick (model: Any?, position: Int, view: View) {
		// A click on the pricing button goes to the pricing handler; any other view counts as
		// selecting the row at that position.
		if (view.id == R.id.account_category_button ) {
			viewModel.didClickPricingButton(position, view)
		} else {
			viewModel.didSelectItem(position, view)

		}

	}

}
