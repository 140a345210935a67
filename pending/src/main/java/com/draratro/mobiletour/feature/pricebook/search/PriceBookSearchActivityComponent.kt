package com.draratro.mobiletour.feature.pricebook.search

import app.activity.holder.ActionBarUIManagerModule
import app.network.factory.NetworkModule
import com.draratro.mobiletour.application.MainApplicationComponent
import dagger.Component

/**
 * Depends on the application component for shared objects; the two modules supply per-activity
 * action bar and network objects.
 */
@Component(
    dependencies = [MainApplicationComponent::class],
    modules = [ActionBarUIManagerModule::class, NetworkModule::class]
)
interface PriceBookSearchActivityComponent {
    fun inject(activity: PriceBookSearchActivity)
}
