/*
 * Parses an input stream into an SVG for Glide, the step before SvgDrawableTranscoder draws it.
 */
package app.util

import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * width and height are ignored; a parse error is rethrown as IOException, so Glide reports an
     * ordinary load failure.
     */
    override fun decode(source: InputStream, width: Int, height: Int): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            throw IOException("Can't load svg from stream", ex)
        }

    }

    override fun getId(): String {
        return "com.example.svgloader"
    }
}
