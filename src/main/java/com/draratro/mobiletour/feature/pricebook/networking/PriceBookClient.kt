/*
 * Declares the three price book calls as suspend Retrofit methods that return raw Responses, so
 * callers read the status codes themselves. PriceBookClient keeps one service built for the
 * current Remote Config base URL and rebuilds it when that value changes.
 */
package com.draratro.mobiletour.feature.pricebook.networking

import com.draratro.mobiletour.feature.pricebook.PriceBookAccountResponse
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsResponse
import com.draratro.mobiletour.feature.pricebook.PriceBookProductsResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/** The price book REST API, under the backend's `BaseUrl` (Remote Config). */
interface PriceBookApi {
    @GET("pricebook/accounts")
    suspend fun getAccounts(@Header("Authorization") token: String): Response<PriceBookAccountResponse>

    @GET("pricebook/products/{sku}/details")
    suspend fun getProductDetails(
        @Header("Authorization") token: String,
        @Path("sku") sku: String
    ): Response<PriceBookProductDetailsResponse>

    /**
     * Products need both the Authorization token and the user token header, with the account id
     * sent as the query parameter "account".
     */
    @GET("pricebook/accounts/products")
    suspend fun getProducts(
        @Header("Authorization") token: String,
        @Header("x-en-user-token") userToken: String,
        @Query("account") account: String
    ): Response<PriceBookProductsResponse>
}

object PriceBookClient {
    private var api: PriceBookApi? = null
    /**
     * The base URL the cached api was built for, compared on every call.
     */
    private var apiBaseUrl: String? = null

    /** The Retrofit service for the current `BaseUrl`, made again when that setting changes. */
    @Synchronized
    fun getInterface(): PriceBookApi {
        // Retrofit rejects a base URL without a trailing slash, so one is added. The relative
        // paths above then resolve beneath the base path.
        val base = FirebaseRemoteConfig.getInstance().getString("BaseUrl").let { if (it.endsWith("/")) it else "$it/" }
        val current = api
        if (current != null && base == apiBaseUrl) return current
        // Each rebuild makes a new OkHttpClient with 20-second connect and read timeouts.
        val client = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PriceBookApi::class.java)
            .also { api = it; apiBaseUrl = base }
    }
}
