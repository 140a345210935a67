/*
 * Sets the target ImageView's layer type around Glide SVG loads: software once a PictureDrawable
 * is ready, none again on failure. Both callbacks return false, so Glide still applies the result
 * or error itself.
 */
package app.util

import android.graphics.drawable.PictureDrawable
import android.os.Build
import android.view.View
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class SvgLayerTypeListener<T> : RequestListener<T, PictureDrawable> {
    override fun onResourceReady(resource: PictureDrawable?, model: T, target: Target<PictureDrawable>?,
            isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
        // Assumes an ImageViewTarget; any other target makes this cast throw.
        val targetImageView = (target as ImageViewTarget<*>).view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            targetImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        return false
    }

    override fun onException(e: Exception?, model: T, target: Target<PictureDrawable>?, isFirstResource: Boolean): Boolean {
        val targetImageView = (target as ImageViewTarget<*>).view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            targetImageView.setLayerType(View.LAYER_TYPE_NONE, null)
        }
        return false
    }
}
