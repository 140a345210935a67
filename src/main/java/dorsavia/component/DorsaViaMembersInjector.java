/*
 * Stores the component it is given; the builder argument is not stored, and no injection happens
 * here.
 */
package dorsavia.component;

public final class DorsaViaMembersInjector implements DorsaViaMembersInjectorBase {
    public final DorsaViaComponent injectorTarget;

    public DorsaViaMembersInjector(DorsaViaComponent component, Builder builderParam) {
        this.injectorTarget = component;
    }
}
