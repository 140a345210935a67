package app.shared.core.feature.mediaplayer.di;

/**
 * Component of the related media list fragment: everything it injects comes from the media player
 * screen's component.
 */
public final class DaggerRelatedMediaListComponent {

    public final MediaPlayerComponent parentComponent;

    /**
     * builder is ignored, and parentComponent is kept as given without a null check.
     */
    public DaggerRelatedMediaListComponent(MediaPlayerComponent parentComponent, Object builder) {
        this.parentComponent = parentComponent;
    }
}
