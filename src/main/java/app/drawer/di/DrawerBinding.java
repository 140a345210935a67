/*
 * Marker interface with no members, implemented by DrawerBindingImpl.
 */
package app.drawer.di;

public interface DrawerBinding {}
