/*
 * Reports a permission as held only when ContextCompat's self-check returns PERMISSION_GRANTED.
 */
package com.lanvonex.ezpermission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class EzPermission {
    companion object {
        fun hasPermission(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
