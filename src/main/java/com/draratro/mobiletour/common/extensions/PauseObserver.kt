/*
 * Hides a permission explanation dialog when the observed lifecycle pauses, but only while the
 * dialog is added, not hidden, and its view is attached and visible.
 */
package com.draratro.mobiletour.common.extensions

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.mobile.core.ui.permission.PermissionExplanationDialog

internal class PauseObserver(private var dialog: PermissionExplanationDialog) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val view = dialog.view
        // A null view or a null windowToken means the dialog's view is not attached to a window,
        // so there is nothing to hide.
        if (dialog.isAdded && !dialog.isHidden && view != null && view.windowToken != null && view.visibility == View.VISIBLE) {
            dialog.hideDialog(false, false)
        }
    }
}
