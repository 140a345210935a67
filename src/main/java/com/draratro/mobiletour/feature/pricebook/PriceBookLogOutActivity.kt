/*
 * Shows a fullscreen confirmation dialog as soon as the activity is created, and finishes the
 * activity whichever way the dialog closes. Confirming logs the user out and records an am_logout
 * event with reason logout; declining records reason cancel; dismissing with back or an outside
 * tap records nothing.
 */
package com.draratro.mobiletour.feature.pricebook

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.draratro.psatour.R

class PriceBookLogOutActivity : AppCompatActivity() {

    /**
     * Created on first use, which happens only inside a dialog button click.
     */
    val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_price_book_log_out)

        window.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.price_book_logOut_title)
            .setMessage(R.string.price_book_logOut_message)
            .setPositiveButton(R.string.price_book_logOut_confirm,
                DialogInterface.OnClickListener { _, _ ->
                    PriceBookUser.logOut()
                    // Logged after logOut, so the event follows the state change.
                    analytics.logPriceBookEvent("am_logout", hashMapOf("reason" to "logout"))
                    finish()
                })
            .setNegativeButton(R.string.price_book_logOut_cancel,
                DialogInterface.OnClickListener { _, _ ->
                    analytics.logPriceBookEvent("am_logout", hashMapOf("reason" to "cancel"))
                    finish()
                })
            .setOnCancelListener {
                finish()
            }
            .create()
            .show()
    }
}
