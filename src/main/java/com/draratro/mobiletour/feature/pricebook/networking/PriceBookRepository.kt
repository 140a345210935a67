package com.draratro.mobiletour.feature.pricebook.networking

import app.crash.CrashReporter
import ads.bridge.Logger
import com.draratro.mobiletour.feature.pricebook.PriceBookAccountResponse
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsResponse
import com.draratro.mobiletour.feature.pricebook.PriceBookProductsResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.reflect.KCallable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response

// The continuation is passed as the last argument of the suspending API method
private suspend fun <T> callAsResponseCoroutine(apiCall: KCallable<Response<T>>, args: Any?): Response<T> = suspendCancellableCoroutine { cancellableContinuation ->
    apiCall.call(args, cancellableContinuation)
}

/**
 * Each element of args becomes one positional parameter, in list order, followed by the
 * continuation, so the list order must match the API method's parameter order.
 */
private suspend fun <T> callMultipleAsResponseCoroutine(apiCall: KCallable<Response<T>>, args: List<Any>): Response<T> = suspendCancellableCoroutine { cancellableContinuation ->
    apiCall.call(*args.toTypedArray(), cancellableContinuation)
}

/**
 * Coroutine to fetch accounts from server
 * @param token: authentication token
 */
public suspend fun CoroutineScope.getAccounts(token: String): ApiResponse<PriceBookAccountResponse> =
    safeApiCall(this, PriceBookClient.getInterface()::getAccounts, token)

/**
 * Coroutine to fetch specific product details
 * @param token: authentication token
 * @param sku: Product's SKU
 */
public suspend fun CoroutineScope.getProductDetails(token: String, sku: String): ApiResponse<PriceBookProductDetailsResponse> =
    safeApiCallMultiArgs(this, PriceBookClient.getInterface()::getProductDetails, listOf(token, sku))

/**
 * Coroutine to fetch Products from the server
 * @param token: authentication token
 * @param userToken: User's token
 * @param account: Account string
 */
public suspend fun CoroutineScope.getProducts(token: String, userToken: String, account : String): ApiResponse<PriceBookProductsResponse> =
    safeApiCallMultiArgs(this, PriceBookClient.getInterface()::getProducts, listOf(token, userToken, account))

/**
 * Common method that will handle the output from a coroutine and resume accordingly
 * @param response: [Response] which is returned by a coroutine after the result is available
 * @param cancellableContinuation: [CancellableContinuation] which is used to suspend and resume when data is available back to the caller after getting result from this coroutine
 */
private fun <T : Any> handleResponse(
    response: Response<T>,
    cancellableContinuation: CancellableContinuation<ApiResponse<T>>
) {
    // A successful status alone is not enough: a null body, for example an empty 204 reply, is
    // still turned into an IOERROR so that Success always carries non-null data.
    if (response.isSuccessful) {
        val data = response.body()
        if (data != null) {
            cancellableContinuation.resume(
                ApiResponse.Success(
                    response.code(),
                    data, response.headers()
                )
            )
        } else cancellableContinuation.resume(
            ApiResponse.Error(
                response.code(),
                ApiResponse.ErrorType.IOERROR,
                IOException("Error occurred during fetch")
            )
        )
    } else if (response.code() == 401) {
        // A 401 is kept apart from other failures so callers can react to an expired or invalid
        // token; it carries no exception.
        cancellableContinuation.resume(
            ApiResponse.Error(
                response.code(),
                ApiResponse.ErrorType.UNAUTHORIZED
            )
        )
    } else {
        // Every other non-success code, such as 404 or 500, collapses into IOERROR, while the real
        // HTTP code is still passed on for callers that need it.
        cancellableContinuation.resume(
            ApiResponse.Error(
                response.code(),
                ApiResponse.ErrorType.IOERROR,
                IOException("IO Error")
            )
        )
    }

}

/**
 * A generic method used to fetch data from the coroutine
 * @param callerScope: [CoroutineScope] scope used to launch the job
 * @param apiCall: [KCallable] which is used as a handle to call the coroutine
 * @param args: argument passed to the api call
 */
private suspend fun <T : Any> safeApiCall(
    callerScope: CoroutineScope,
    apiCall: KCallable<Response<T>>,
    args: Any?
) = suspendCancellableCoroutine<ApiResponse<T>> { cancellableContinuation ->
    callerScope.launch(Dispatchers.IO) {
        // This must stay in step with the catch blocks of safeApiCallMultiArgs so that both call
        // styles report failures with the same error types.
        try {
            val response = callAsResponseCoroutine(apiCall, args)
            handleResponse(response, cancellableContinuation)
        } catch (ex: CancellationException) {
            // The failure is logged and recorded before resuming, so the report is made even if
            // the caller does nothing with the error.
            Logger.debug(ex, "Timed Out")
            CrashReporter.log("Timed Out")
            CrashReporter.record(ex)
            cancellableContinuation.resume(
                ApiResponse.Error(
                    -1,
                    ApiResponse.ErrorType.TIMEOUT,
                    ex
                )
            )
        } catch (ex: Exception) {
            Logger.debug(ex, "Api Error")
            CrashReporter.log("Api Error")
            CrashReporter.record(ex)
            cancellableContinuation.resume(
                ApiResponse.Error(
                    -1,
                    ApiResponse.ErrorType.IOERROR,
                    ex
                )
            )
        }
    }

}

/**
 * A generic method used to fetch data from the coroutine
 * @param callerScope: [CoroutineScope] scope used to launch the job
 * @param apiCall: [KCallable] which is used as a handle to call the coroutine
 * @param list: List of arguments
 */
private suspend fun <T : Any> safeApiCallMultiArgs(
    callerScope: CoroutineScope,
    apiCall: KCallable<Response<T>>,
    list: List<Any>
) = suspendCancellableCoroutine<ApiResponse<T>> { cancellableContinuation ->
    callerScope.launch(Dispatchers.IO) {
        // The inner launch is a child of callerScope, so cancelling the caller's scope ends this
        // job, which then resumes the outer continuation from the catch below instead of leaving
        // the caller suspended.
        try {
            val response = callMultipleAsResponseCoroutine(apiCall, list)
            handleResponse(response, cancellableContinuation)
        } catch (ex: CancellationException) {
            // CancellationException is caught before Exception because it is a subclass, so
            // cancellation is reported as TIMEOUT with code -1 rather than IOERROR.
            Logger.debug(ex, "Timed Out")
            CrashReporter.log("Timed Out")
            CrashReporter.record(ex)
            cancellableContinuation.resume(
                ApiResponse.Error(
                    -1,
                    ApiResponse.ErrorType.TIMEOUT,
                    ex
                )
            )
        } catch (ex: Exception) {
            // Any other failure, such as a network exception or an error from the reflective call,
            // is reported as IOERROR with code -1, so -1 always means no HTTP response was
            // received.
            Logger.debug(ex, "Api Error")
            CrashReporter.log("Api Error")
            CrashReporter.record(ex)
            cancellableContinuation.resume(
                ApiResponse.Error(
                    -1,
                    ApiResponse.ErrorType.IOERROR,
                    ex
                )
            )
        }
    }

}
