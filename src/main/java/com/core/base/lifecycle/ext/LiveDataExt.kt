package com.core.base.lifecycle.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Runs [onChange] with every value of [liveData] while this owner is at least started. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, onChange: (T) -> Unit) {
    liveData.observe(this, Observer { onChange(it) })
}
