/*
 * Marker interface with no methods, implemented by DorsaViaSubcomponentFactory.
 */
package dorsavia.component;

public interface DorsaViaSubcomponentBase {
}
