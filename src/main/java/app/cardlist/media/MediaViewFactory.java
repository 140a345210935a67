/*
 * Picks a MediaView for a card's media info. It resolves the display URI, then switches on the
 * media's VideoType. VIDEO_MP4 gives a VideoMediaView that follows isPlaying, and IMAGE_ORIGINAL
 * gives an ImageMediaView. Any other type, null media or an empty URI gives an EmptyMediaView, so
 * every path returns a view. The static extension table maps each MediaType to file extensions,
 * but createMediaView does not read it.
 */
package app.cardlist.media;

import android.net.Uri;

import app.player.VideoType;
import app.util.MediaUriResolver;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.util.HashMap;
import java.util.Map;

public class MediaViewFactory {

    public MediaUriResolver mediaUrlResolver;
    public static final Map<MediaType, String[]> MEDIA_EXTENSIONS = new HashMap<>();

    static {
        MEDIA_EXTENSIONS.put(MediaType.VIDEO, new String[] {
                "mp4"
        });
        MEDIA_EXTENSIONS.put(MediaType.IMAGE, new String[] {
                "jpeg",
                "jpg",
                "png"
        });
    }

    public MediaViewFactory(MediaUriResolver mediaUrlResolver) {
        this.mediaUrlResolver = mediaUrlResolver;
    }

    public MediaView createMediaView(MediaInfo media, boolean isPlaying) {
        if(media != null) {
            Uri mediaUri = mediaUrlResolver.getDisplayUri(media);
            // This is a reference comparison, so only the exact Uri.EMPTY instance from the
            // resolver counts as no media.
            if(mediaUri != Uri.EMPTY) {
                VideoType type = media.getMime();
                // For example, MP4 media with isPlaying true returns a VideoMediaView whose
                // autoPlay is true.
                switch (type) {
                    case VIDEO_MP4:
                        Logger.debug("c.a.a.l.e.e.d", media + " is a Video Type!", new Object[0]);
                        return new VideoMediaView(mediaUri, isPlaying);
                    case IMAGE_ORIGINAL:
                        Logger.debug("c.a.a.l.e.e.d", media + " is a Image Type!", new Object[0]);
                        return new ImageMediaView(mediaUri);
                    default:
                        Logger.debug("c.a.a.l.e.e.d", "Invalid Extension Type was found! Mime: " + type, new Object[0]);
                        return new EmptyMediaView();
                }
            }
        }
        Logger.warn("c.a.a.l.e.e.d", "Media was Empty!");
        return new EmptyMediaView();
    }

}
