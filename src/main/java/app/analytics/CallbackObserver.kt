/*
 * Adapts a plain lambda into a LiveData Observer that forwards every value.
 */
package app.analytics

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = callback(value)
}
