/*
 * Declares no methods; DorsaViaComponentImpl implements it, and the injector and subcomponent
 * factory hold it.
 */
package dorsavia.component;

public interface DorsaViaComponent {
}
