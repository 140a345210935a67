package com.draratro.mobiletour.feature.pricebook.productCategory

import com.draratro.mobiletour.core.actionbar.di.ActionBarUIManagerModule
import com.draratro.mobiletour.core.network.di.NetworkModule
import dagger.Component

/**
 * Dagger builds this graph from these modules and the application component; the activity's
 * useComponent supplies only the action-bar and network modules.
 */
@Component(modules = arrayOf(ActionBarUIManagerModule::class,NetworkModule::class,FragmentManagerModule::class),
	dependencies  = arrayOf(MainApplicationComponent::class))
@MainScope
interface PriceBookCategoryActivityComponent {
	fun inject(activity: PriceBookProductCategoryActivity)
}
