/*
 * Notification component that keeps only the app-level component; the builder parameter is not
 * stored, and subclasses of the builder supply build().
 */
package app.wiring;

import app.camera.engine.AppComponent;

public final class NotificationComponentImpl implements NotificationComponent {
    public final AppComponent store;

    public NotificationComponentImpl(AppComponent store, NotificationComponentBuilder builder) {
        this.store = store;
    }

    public abstract static class NotificationComponentBuilder {

        public abstract NotificationComponent build();
    }
}
