/*
 * Base for a DialogFragment that builds its dependency component in onCreate, stores it, and then
 * injects with it. getComponent returns null until onCreate has run.
 */
package app.cache.injection;

import android.os.Bundle;

import app.cache.injection.contract.ComponentProvider;

public abstract class BaseComponentActivity<K> extends androidx.fragment.app.DialogFragment implements ComponentProvider<K> {
  public K component;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    component = useComponent();
    injectComponent(component);
  }

  @Override public K getComponent() {
    return component;
  }
}
