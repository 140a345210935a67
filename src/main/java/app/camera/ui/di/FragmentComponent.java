package app.camera.ui.di;

import app.camera.engine.AppComponent;

/**
 * The filters camera fragment's component: the app component it reads its bindings from. The
 * builder argument is not read (callers pass null).
 */
public class FragmentComponent {

    /**
     * Stored as given; the builder argument is dropped.
     */
    public final AppComponent appComponent;

    public FragmentComponent(AppComponent appComponent, Object builder) {
        this.appComponent = appComponent;
    }
}
