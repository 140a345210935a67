package app.cache.injection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.cache.injection.contract.ComponentProvider;

public abstract class BaseComponentFragment<K> extends Fragment implements ComponentProvider<K> {
  public K component;

  /**
   * Creates and injects the component without calling the base implementation.
   */
  @Override public void a(Bundle savedInstanceState) {
    // marks the lifecycle callback as handled instead of calling the base implementation
    E = true;
    component = useComponent();
    injectComponent(component);

  }
  /**
   * Reads the component of the object returned by d() and casts it; throws ClassCastException if
   * d() is not a ComponentProvider or its component is not of the requested class.
   */
  public <ActivityComponent> ActivityComponent getActivityComponent(Class<ActivityComponent> activityComponentClass) {
    return activityComponentClass.cast(((ComponentProvider) d()).getComponent());
  }

  @Override public K getComponent() {
    return component;
  }
}
