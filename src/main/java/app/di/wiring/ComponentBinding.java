/*
 * Empty marker type that NetworkComponent implements and DelegatingComponent holds.
 */
package app.di.wiring;

public interface ComponentBinding {
}
