package com.draratro.mobiletour.feature.pricebook.networking

import okhttp3.Headers

/**
 * Result of a price book REST call: a [Success] with its payload, or an [Error] with its kind.
 */
sealed class ApiResponse<out T>(val statusCode: Int) {

    enum class ErrorType { IOERROR, UNAUTHORIZED, TIMEOUT, OTHER }

    /**
     * Null for Error; Success overrides it with data.
     */
    open val payload: T? get() = null

    open val headers: Headers? get() = null

    /**
     * Decided by subtype alone, never by statusCode.
     */
    val wasSuccessful: Boolean get() = this is Success

    class Success<T>(statusCode: Int, val data: T, override val headers: Headers? = null) : ApiResponse<T>(statusCode) {
        override val payload: T? get() = data
    }

    class Error(statusCode: Int, val errorType: ErrorType, val exception: Throwable? = null) : ApiResponse<Nothing>(statusCode)
}
