/*
 * Marker interface with no members, implemented by DrawerSubcomponentImpl.
 */
package app.drawer.di;

public interface DrawerSubcomponent {}
