/*
 * Stores a reference to the parent component it is given; the builder argument is not stored.
 */
package dorsavia.component;

public final class DorsaViaSubcomponentFactory implements DorsaViaSubcomponentBase {
    public final DorsaViaComponent subcomponentParent;

    public DorsaViaSubcomponentFactory(DorsaViaComponent component, Builder builderParam) {
        this.subcomponentParent = component;
    }
}
