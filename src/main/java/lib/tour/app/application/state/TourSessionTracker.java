package lib.tour.app.application.state;

/**
 * Told when the user starts a self-guided tour (the entry screen calls it on the application when
 * the application implements it).
 */
public interface TourSessionTracker {
    /**
     * Takes no tour details; implementers learn only that a tour began.
     */
    void onTourStarted();
}
