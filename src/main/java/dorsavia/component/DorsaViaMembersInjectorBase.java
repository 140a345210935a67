/*
 * Marker interface with no methods, implemented by DorsaViaMembersInjector.
 */
package dorsavia.component;

public interface DorsaViaMembersInjectorBase {
}
