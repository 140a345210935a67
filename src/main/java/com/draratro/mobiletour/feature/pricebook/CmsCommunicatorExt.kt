/*
 * Suspending wrappers that turn the callback-based CMS page load and search into coroutine calls.
 * Each function casts the receiver to ConfigRepository and passes the target class so the result
 * arrives already typed. It then suspends until a callback resumes it: with the object or list on
 * success, or with null on error. Callers therefore see failure as a null result, never as an
 * exception from the callback. Each callback must fire at most once, since resuming the same
 * continuation twice throws.
 */
package com.draratro.mobiletour.feature.pricebook

import app.config.ConfigRepository
import com.draratro.mobiletour.cms.base.CmsCommunicator
import app.remoteconfig.listener.DataCallback
import app.remoteconfig.listener.ListCallback
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductCategoryInfo
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductDetailsInfo
import com.draratro.mobiletour.feature.pricebook.account.PriceBookAccountInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The receiver must also be a ConfigRepository, or the cast throws ClassCastException before any
 * load starts.
 */
suspend fun CmsCommunicator.loadPriceBookAccountDataInfo(dataName: String) = suspendCancellableCoroutine<PriceBookAccountInfo?> { cont ->
    (this as ConfigRepository).loadPage(
        dataName, PriceBookAccountInfo::class.java,
        object : DataCallback<PriceBookAccountInfo> {
            override fun onError() {
                // Errors carry no detail here, so every failure cause collapses into the same
                // null.
                cont.resume(null)
            }

            override fun onDataReady(dataType: PriceBookAccountInfo) {
                cont.resume(dataType)
            }
        })
}

suspend fun CmsCommunicator.loadPriceBookCategoryDataInfo(dataName: String) = suspendCancellableCoroutine<ProductCategoryInfo?> { cont ->
    (this as ConfigRepository).loadPage(
        dataName, ProductCategoryInfo::class.java,
        object : DataCallback<ProductCategoryInfo> {
            override fun onError() {
                cont.resume(null)
            }

            override fun onDataReady(dataType: ProductCategoryInfo) {
                cont.resume(dataType)
            }
        })
}

suspend fun CmsCommunicator.loadProductDetailsInfo(dataName: String) = suspendCancellableCoroutine<ProductDetailsInfo?> { cont ->
    (this as ConfigRepository).loadPage(
        dataName, ProductDetailsInfo::class.java,
        object : DataCallback<ProductDetailsInfo> {
            override fun onError() {
                cont.resume(null)
            }

            override fun onDataReady(dataType: ProductDetailsInfo) {
                cont.resume(dataType)
            }
        })
}

/**
 * onDataReady passes on the whole list, so null (error) and an empty list (a search with no hits)
 * stay distinct outcomes.
 */
suspend fun CmsCommunicator.queryProductDetailsInfo(dataName: String, queryString: String) =
    suspendCancellableCoroutine<List<ProductDetailsInfo>?> { cont ->
        (this as ConfigRepository).search(
            dataName, queryString, ProductDetailsInfo::class.java,
            object : ListCallback<ProductDetailsInfo> {
                override fun onDataReady(dataType: List<ProductDetailsInfo>) {
                    cont.resume(dataType)
                }

                override fun onError() {
                    cont.resume(null)
                }
            })
    }
