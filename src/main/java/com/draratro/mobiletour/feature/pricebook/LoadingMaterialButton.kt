/*
 * Animates this button's width between a fixed pixel size and its wrap-content size, showing the
 * progress bar while shrinking and hiding it on the way back; both paths rewrite
 * layoutParams.width on every frame.
 */
package com.draratro.mobiletour.feature.pricebook

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton

class LoadingMaterialButton(context: Context, attributes: AttributeSet) :
    MaterialButton(context, attributes) {

    /**
     * Has to be assigned before either animation runs, or accessing it throws.
     */
    lateinit var progressBar: ProgressBar

    fun animate(toWidth: Int, duration: Long = 300L) {
        progressBar.visibility = View.VISIBLE

        // Runs from the current measured width, and toWidth stays as a fixed width afterwards.
        val anim = ValueAnimator.ofInt(measuredWidth, toWidth)
        anim.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            layoutParams = layoutParams.apply {
                width = value
            }
        }
        anim.duration = duration
        anim.start()
    }

    fun animateWrapContent(duration: Long = 300L) {
        progressBar.visibility = View.GONE
        measure(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Captured right after measure, so the target is the content's width.
        val measuredWidth = measuredWidth
        val anim = ValueAnimator.ofInt(width, measuredWidth)
        anim.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            layoutParams = layoutParams.apply {
                width = value
            }
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Restores WRAP_CONTENT so later content changes resize the button again.
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        })
        anim.duration = duration
        anim.start()
    }
}
