package app.tour.core.feature.presentations.di;

/**
 * Marker type for the presentation list screen's component.
 */
public interface PresentationListComponent {

}
