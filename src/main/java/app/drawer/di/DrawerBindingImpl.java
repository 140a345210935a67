/*
 * Keeps the DrawerComponent it is given in a final field and stores nothing else.
 */
package app.drawer.di;

public final class DrawerBindingImpl implements DrawerBinding {

    public final DrawerComponent component;

    public DrawerBindingImpl(DrawerComponent component, Builder builder) {
        this.component = component;
    }
}
