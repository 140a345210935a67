package app.di.wiring;

/**
 * Holds one ComponentBinding and exposes it unchanged.
 */
public final class DelegatingComponent implements ComponentListener {

    public final ComponentBinding component;

    // the last parameter is an unused access token
    public DelegatingComponent(ComponentBinding component, DelegatingComponentAccess access) {
        this.component = component;
    }
}
