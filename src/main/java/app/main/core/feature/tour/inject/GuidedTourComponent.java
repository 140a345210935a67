package app.main.core.feature.tour.inject;

/**
 * Type of the guided tour screen's component; GuidedTourComponentImpl holds the providers.
 */
public interface GuidedTourComponent {
}
