/*
 * Child component that keeps a reference to its parent AppComponent, passed in at construction
 * along with a ChildModule.
 */
package app.camera.engine;

public final class ChildComponentImpl implements ChildComponent {

    public final AppComponent appComponent;

    public ChildComponentImpl(
            AppComponent appComponent,
            ChildModule childModule) {
        this.appComponent = appComponent;
    }
}
