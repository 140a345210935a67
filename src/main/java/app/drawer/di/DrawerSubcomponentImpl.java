/*
 * Keeps a reference to its DrawerComponent in a final field and stores nothing else.
 */
package app.drawer.di;

public final class DrawerSubcomponentImpl implements DrawerSubcomponent {

    public final DrawerComponent component;

    public DrawerSubcomponentImpl(DrawerComponent component, Builder builder) {
        this.component = component;
    }
}
