/*
 * Requests whichever permissions in the requested_permissions extra are not yet held, sorts the
 * outcome into granted, denied and permanently denied lists and sends them to the caller's
 * ResultReceiver with code 1313 before finishing. When nothing is missing, onCreate answers at
 * once without a dialog.
 */
package com.lanvonex.ezpermission

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf

internal class EzPermissionActivity : AppCompatActivity() {
    private fun sendResult(
        grantedList: ArrayList<String>,
        deniedList: ArrayList<String>,
        permanentlyDenied:ArrayList<String>
    ) {
        // Without a result_receiver extra nothing is sent, but the activity still finishes.
        intent.getParcelableExtra<ResultReceiver>("result_receiver")?.send(
            1313,
            bundleOf(
                "granted_permissions" to grantedList,
                "denied_permissions" to deniedList,
                "permanently_denied_permissions" to permanentlyDenied
                )
        )
        finish()
    }

    private fun getGrantedPermissions() =
        intent.getStringArrayExtra("requested_permissions")!!.filter {
            EzPermission.hasPermission(this, it)
        }.toTypedArray()

    private fun getNotGrantedPermissions() =
        intent.getStringArrayExtra("requested_permissions")!!.filter {
            !EzPermission.hasPermission(this, it)
        }.toTypedArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation with saved state the request is already in flight, so it is not issued
        // again.
        if (savedInstanceState != null) return
        if (getNotGrantedPermissions().isNotEmpty()){
            ActivityCompat.requestPermissions(this,getNotGrantedPermissions(),
                1313
            )
        } else {
            sendResult(
                arrayListOf(*getGrantedPermissions()),
                arrayListOf(),
                arrayListOf()
            )
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = ArrayList<String>()
        // This list starts from the current grant state of every requested permission; the loop
        // adds only what is not in it yet.
        granted.addAll(getGrantedPermissions())
        val denied = ArrayList<String>()
        val permanentlyDenied = ArrayList<String>()

        // permissions and grantResults are read by the same index; an interrupted request can
        // deliver both empty, leaving only the already granted list.
        permissions.forEachIndexed { index, permission ->
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED){
                if (permission !in granted) granted.add(permission)
            }
            else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                permanentlyDenied.add(permission)
            }
            else {
                denied.add(permission)
            }
           }

        sendResult(granted, denied,permanentlyDenied)
        }
}
