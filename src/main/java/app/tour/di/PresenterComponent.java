/*
 * Empty interface; PresenterComponentImpl implements it, and TourComponentImpl takes it as its
 * parent.
 */
package app.tour.di;

public interface PresenterComponent {
}
