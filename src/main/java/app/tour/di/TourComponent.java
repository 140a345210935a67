/*
 * Empty interface implemented by TourComponentImpl, which builds the PositionalCardFactory.
 */
package app.tour.di;

public interface TourComponent {
}
