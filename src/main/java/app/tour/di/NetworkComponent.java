/*
 * Empty interface; NetworkComponentImpl implements it and holds all the provider wiring.
 */
package app.tour.di;

public interface NetworkComponent {
}
