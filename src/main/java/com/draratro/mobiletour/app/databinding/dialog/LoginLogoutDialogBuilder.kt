package com.draratro.mobiletour.app.databinding.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Builds the price book's "session expiring" dialog: a title, a message and two buttons (log in,
 * log out) whose texts and actions the caller sets before [LoginLogoutDialogFragment.show].
 */
class LoginLogoutDialogBuilder {
    val dialogFragment = LoginLogoutDialogFragment()
}

class LoginLogoutDialogFragment : DialogFragment() {
    /** A text of the dialog, set before the dialog (and its views) exist. */
    class Label {
        var text: CharSequence? = null
    }

    var onLogin: (() -> Unit)? = null
    var onLogout: (() -> Unit)? = null

    private val title = Label()
    private val message = Label()
    private val confirm = Label()
    private val cancel = Label()

    fun titleLabel(): Label = title
    fun messageLabel(): Label = message
    fun confirmButton(): Label = confirm
    fun cancelButton(): Label = cancel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title.text)
            .setMessage(message.text)
            .setPositiveButton(confirm.text) { _, _ -> onLogin?.invoke() }
            .setNegativeButton(cancel.text) { _, _ -> onLogout?.invoke() }
            .create()
}
