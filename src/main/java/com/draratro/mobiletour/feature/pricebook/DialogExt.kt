/*
 * Dialog helpers for the price book screens: a plain error alert, a retry alert, and a
 * non-cancelable login/logout dialog fragment. In the login/logout dialog, login opens the given
 * URL in InternalWebViewActivity through the private login helper. Logout ends the PriceBookUser
 * session and sends the app back home. The fragment is shown under the tag "LOGIN", and that tag
 * keeps a second copy from opening.
 */
package com.draratro.mobiletour.feature.pricebook

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.crash.CrashReporter
import com.draratro.mobiletour.app.databinding.dialog.LoginLogoutDialogBuilder
import com.draratro.mobiletour.application.MainApplication
import com.draratro.mobiletour.feature.web.InternalWebViewActivity
import app.util.Preconditions
import com.draratro.psatour.R

private fun FragmentActivity.login(loginUrl: String) {
    // A null or empty URL is reported as a non-fatal error and the tap does nothing.
    if (! Preconditions.isNotNullOrEmpty(loginUrl)) {
        CrashReporter.report(Exception("missing internal URL | click action will not fire"))
        return
    }

    val action: Uri = Uri.parse(loginUrl)
    val intent = Intent(this, InternalWebViewActivity::class.java)
    // The URL is round-tripped through Uri.parse and sent under the "internal_url_key" extra.
    intent.putExtra("internal_url_key", action.toString())
    startActivity(intent)
}

/**
 * This generates a Java overload that leaves out dismiss.
 */
@JvmOverloads
fun showErrorMessage(context: Context, title: String, message: String, dismissText: String,
                              dismiss: (() -> Unit)? = null) {
    AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message).setNegativeButton(dismissText, { dialog, which ->
                dismiss?.invoke()
            }).create().show()
}

fun FragmentActivity.showLoginLogoutDialog(loginUrl: String) {
    // If a dialog with this tag is already attached, the call returns without showing another one.
    if (supportFragmentManager.findFragmentByTag("LOGIN") == null) {
        LoginLogoutDialogBuilder().also {
            val title = getString(R.string.price_book_token_expiring)
            it.dialogFragment.titleLabel().text = title

            val message = getString(R.string.price_book_logIn_logOut_message)
            it.dialogFragment.messageLabel().text = message

            // Back press and outside taps can't close it, so the user must choose log in or log
            // out.
            it.dialogFragment.isCancelable = false

            val confirm = getString(R.string.price_book_logIn_confirm)
            it.dialogFragment.confirmButton().text = confirm
            val cancel = getString(R.string.price_book_logOut_confirm)
            it.dialogFragment.cancelButton().text = cancel

            it.dialogFragment.onLogout = {
                PriceBookUser.logOut()
                (application as? MainApplication)?.finishToHome()
            }

            it.dialogFragment.onLogin = {
                login(loginUrl)
            }

            it.dialogFragment.show(supportFragmentManager, "LOGIN")
        }
    }
}

fun showRetryMessage(context: Context, title: String, message: String, retry: () -> Unit, dismiss: (() -> Unit)? = null){
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton("Cancel", { _,_ ->
            dismiss?.invoke()
        })
        .setOnCancelListener{
            // Cancelling with back or an outside tap also runs dismiss, so both exits act alike.
            dismiss?.invoke()
        }
        .setPositiveButton("Retry", { _, _  ->
            retry()
        })
        .create().show()
}
