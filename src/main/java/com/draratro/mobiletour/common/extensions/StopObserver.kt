/*
 * Works through a Ref.ObjectRef, so the null written on stop is seen by every holder of the same
 * reference; the continuation is dropped, not resumed or cancelled.
 */
package com.draratro.mobiletour.common.extensions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

// Clears the shared continuation reference once the activity stops and detaches itself.
internal class StopObserver(private var continuation: Ref.ObjectRef<CancellableContinuation<Unit>?>, private var activity: FragmentActivity) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        continuation.element = null
        // Because the observer removes itself, later stops of the same activity leave the
        // reference untouched.
        activity.lifecycle.removeObserver(this)
    }

}
