/*
 * Contract for types that create a component of type K, inject with it, and expose it afterwards.
 */
package app.cache.injection.contract;

public interface ComponentProvider<K> {
  K useComponent();
  void injectComponent(K component);
  K getComponent();

}
