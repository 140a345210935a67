package app.shared.core.feature.mediaplayer.di;

/**
 * Marker type for the media player screen's component.
 */
public interface MediaPlayerComponent {

}
