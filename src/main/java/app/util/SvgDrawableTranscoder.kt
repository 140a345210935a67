/*
 * Turns a decoded SVG into a drawable for Glide by rendering it once to a Picture and wrapping it
 * in a PictureDrawable.
 */
package app.util

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>): Resource<PictureDrawable> {
        val svg = toTranscode.get()
        val picture = svg.renderToPicture()
        return SimpleResource(PictureDrawable(picture))
    }

    /**
     * Same id as SvgStreamDecoder; Glide 3 uses these ids in cache keys.
     */
    override fun getId(): String {
        return "com.example.svgloader"
    }
}
