/*
 * Marker interface with no members; NetworkDrawerComponent implements it here.
 */
package app.drawer.di;

public interface DrawerComponent {}
