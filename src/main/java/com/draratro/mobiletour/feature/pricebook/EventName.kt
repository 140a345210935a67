/*
 * Holds analytics event name constants; NETWORK_ERROR is the only one.
 */
package com.draratro.mobiletour.feature.pricebook

object EventName {
    const val NETWORK_ERROR = "network_error"
}
