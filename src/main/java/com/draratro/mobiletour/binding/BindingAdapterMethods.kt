/*
 * Binds remote images into ImageViews through Glide, resizes and positions views inside their
 * parent layouts, and maps booleans to visibility constants for data binding. Image URLs ending in
 * ".svg" go through a custom Glide chain that decodes the stream to SVG and transcodes it to
 * PictureDrawable. All other URLs use Glide's default loader. The layout helpers rewrite
 * view.layoutParams in place and assume a particular parent type. setPeekHeight and setWidth share
 * setDimensionsForView, which keeps the current value of any dimension not passed.
 */
package com.draratro.mobiletour.binding

import android.graphics.Paint
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean

import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.caverock.androidsvg.SVG

import app.util.SvgStreamDecoder
import app.util.SvgDrawableTranscoder
import app.util.SvgLayerTypeListener
import com.core.util.view.ext.dpToPx

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.hardsoftstudio.widget.AnchorSheetBehavior
import com.draratro.psatour.R

import java.io.InputStream

/**
 * Data binding adapter methods
 *
 */

object BindingAdapterMethods {


    /**
     * The SVG branch is chosen by a case-sensitive suffix test, so "x.SVG" takes the default path,
     * and a null imageUrl also falls to the default branch. When a placeholder or error image is
     * disabled, -1 is passed in place of the placeholder resource.
     */
    @JvmStatic
    @BindingAdapter("bind:imageUrl", "bind:usePlaceholderImage", "bind:useErrorImage", requireAll = false)
    fun loadImage(view: ImageView, imageUrl: String? = null, usePlaceHolderImage: Boolean = true, useErrorImage: Boolean = true) {

        if (imageUrl?.endsWith(".svg") == true) {

            // The chain turns a Uri into an InputStream with a stream model loader, decodes that
            // to SVG and transcodes it to PictureDrawable, so the target gets a drawable it can
            // show.
            val requestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> = Glide.with(view.context)
                    .using(Glide.buildStreamModelLoader(Uri::class.java, view.context), InputStream::class.java)
                    .from(Uri::class.java)
                    .`as`(SVG::class.java)
                    .transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)

            // sourceEncoder writes the raw stream to the disk cache, and cacheDecoder reads cached
            // files back through the same SvgStreamDecoder, so cached and fresh loads decode the
            // same way.
            requestBuilder.sourceEncoder(StreamEncoder())
                    .cacheDecoder(FileToStreamDecoder(SvgStreamDecoder()))
                    .decoder(SvgStreamDecoder())
                    .placeholder(if (usePlaceHolderImage) R.drawable.image_downloading_placeholder else -1)
                    .error(if (useErrorImage) R.drawable.image_downloading_placeholder else -1)
                    .animate(android.R.anim.fade_in)
                    .listener(SvgLayerTypeListener<Uri>())
                    .load(Uri.parse(imageUrl))
                    .into(view)
        } else {
            with(Glide.with(view.context).load(imageUrl)) {
                placeholder(if (usePlaceHolderImage) R.drawable.image_downloading_placeholder else -1)
                error(if (useErrorImage) R.drawable.image_downloading_placeholder else -1)
                into(view)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bind:imageUrl", "bind:usePlaceholderImage", "bind:useErrorImage", "bind:scaleWidth", "bind:scaleHeight", "bind:listener", requireAll = false)
    fun loadImageScaled(view: ImageView, imageUrl: String? = null, usePlaceHolderImage: Boolean = true, useErrorImage: Boolean = true, scaleWidth: Int = 200, scaleHeight: Int = 200, listener: RequestListener<String, GlideDrawable>? = null) {
        with(Glide.with(view.context).load(imageUrl)) {
            override(scaleWidth, scaleHeight)
            diskCacheStrategy(DiskCacheStrategy.ALL)
            placeholder(if (usePlaceHolderImage) R.drawable.image_downloading_placeholder else -1)
            error(if (useErrorImage) R.drawable.image_downloading_placeholder else -1)
            listener(listener)
            into(view)
        }
    }

    /**
     * requireAll is left at its default, so binding calls this only when all three attributes are
     * present, though each may be bound to null. It throws unless the view sits in a
     * CoordinatorLayout with an AnchorSheetBehavior.
     */
    @JvmStatic
    @BindingAdapter("bind:anchorPeekHeight", "bind:anchorExpandedHeight", "bind:anchorOffset")
    fun setPeekHeight(view: View, peekHeight: Int?, expandedHeight: Int?, anchorOffset: Float?) {
        val clLayoutParams = view.layoutParams
        if (clLayoutParams is CoordinatorLayout.LayoutParams) {
            val clBehavior = clLayoutParams.behavior
            if (clBehavior is AnchorSheetBehavior<*>) {
                peekHeight?.let {
                    clBehavior.setPeekHeight(it)
                }
                expandedHeight?.let {
                    setDimensionsForView(view, height = it)
                }
                // A null anchorOffset resets the offset to 0f instead of leaving it as it was,
                // unlike the other two values.
                anchorOffset?.let {
                    clBehavior.setAnchorOffset(it)
                } ?: clBehavior.setAnchorOffset(0f)
            } else {
                throw IllegalArgumentException("The view is not associated with AnchorSheetBehavior")
            }
        } else {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
    }

    /**
     * The cast throws unless the parent gives LinearLayout params. Supplied values are treated as
     * dp and converted with dpToPx, and any edge not supplied keeps its current pixel margin.
     */
    @JvmStatic
    @BindingAdapter(value = ["bind:m_top", "bind:m_right", "bind:m_bottom", "bind:m_left"], requireAll = false)
    fun setMarginsForView(view: View, marginStart: Int? = null, marginTop: Int? = null, marginEnd: Int? = null, marginBottom: Int? = null) {

        val vLayoutParams = view.layoutParams as LinearLayout.LayoutParams

        // fall back to the current margin values for any margin that is not supplied
        val l = marginStart?.toFloat()?.dpToPx() ?: vLayoutParams.marginStart
        val t = marginTop?.toFloat()?.dpToPx() ?: vLayoutParams.topMargin
        val r = marginEnd?.toFloat()?.dpToPx() ?: vLayoutParams.marginEnd
        val b = marginBottom?.toFloat()?.dpToPx() ?: vLayoutParams.bottomMargin

        // Assigning layoutParams back makes the view request a new layout, so the new margins take
        // effect.
        vLayoutParams.setMargins(l, t, r, b)
        view.layoutParams = vLayoutParams
    }

    /**
     * Null and false both yield GONE, so a hidden view takes no space. Two more overloads handle
     * ObservableBoolean and non-null Boolean.
     */
    @JvmStatic
    @BindingAdapter("bind:convertBooleanToVisibility")
    fun convertBooleanToVisibility(visible: Boolean?): Int {
        return if (visible == true) View.VISIBLE else View.GONE
    }


    /**
     * A null or empty URL leaves the current animation untouched.
     */
    @JvmStatic
    @BindingAdapter("bind:lottieImageUrl")
    fun setLottieImageUrl(view: LottieAnimationView, imageUrl: String? = null) {
        imageUrl?.let {
            if (it.isNotEmpty()) {
                view.setAnimationFromUrl(imageUrl)
            }
        }
    }

    /**
     * Moves the view to position zIndex among its siblings; by default, later children draw on
     * top. Example: with three children and the view at 0, a zIndex of 2 removes it, leaving two
     * children, then adds it at index 2, the end. Detached views are ignored.
     */
    @JvmStatic
    @BindingAdapter("bind:zIndex")
    fun setZIndex(view: View, zIndex: Int) {

        val parent = view.parent as? ViewGroup
        parent?.let {

            if (parent.indexOfChild(view) != zIndex) {
                parent.removeView(view)
                parent.addView(view, zIndex)
            }
        }
    }


    /**
     * ORing in the underline flag keeps any paint flags already set.
     */
    @JvmStatic
    @BindingAdapter("bind:textWithUnderline")
    fun setTextWithUnderline(view: TextView, text: String) {
        with(view) {
            this.text = text
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    @JvmStatic
    @BindingAdapter("bind:convertBooleanToVisibility")
    fun convertBooleanToVisibility(visible: ObservableBoolean): Int {
        return if (visible.get()) View.VISIBLE else View.GONE
    }

    /**
     * Not a binding adapter. The parent must be a ConstraintLayout and the view must have an id.
     * Only widthPercent changes in the cloned set before it is applied again.
     */
    @JvmStatic
    fun setConstraintWidthPercent(view: View, percent: Float) {

        val parent = view.parent as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)
        constraintSet.getConstraint(view.id).let {
            it.layout.widthPercent = percent
        }
        parent.setConstraintSet(constraintSet)
    }

    @JvmStatic
    @BindingAdapter("bind:w")
    fun setWidth(view: View, width: Int) {
        setDimensionsForView(view, width = width)
    }

    /**
     * The defaults read the current params, so a caller that passes only one dimension leaves the
     * other as it was.
     */
    private fun setDimensionsForView(view: View, width: Int = view.layoutParams.width, height: Int = view.layoutParams.height) {
        with(view.layoutParams) {
            this.width = width
            this.height = height
            view.layoutParams = this
        }
    }

    /**
     * Runs the callback on every ACTION_UP, including releases after a drag or outside the view.
     * Returning false lets the view's own touch and click handling continue.
     */
    @JvmStatic
    fun setupAdditionalClickHandler(
            view: View,
            clickMethod: (() -> Unit)?
    ) {
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_UP -> clickMethod?.invoke()
                }

                return false
            }
        })
    }

    @JvmStatic
    @BindingAdapter("bind:convertBooleanToVisibility")
    fun convertBooleanToVisibility(visible: Boolean): Int {
        return if (visible) View.VISIBLE else View.GONE
    }


}//end class
