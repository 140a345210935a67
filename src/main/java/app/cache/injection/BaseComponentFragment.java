package app.cache.injection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.cache.injection.contract.ComponentProvider;

public abstract class BaseComponentFragment<K> extends Fragment implements ComponentProvider<K> {
  public K component;

  /**
   * Creates and injects the component once the activity (and its component) exists.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    component = useComponent();
    injectComponent(component);

  }
  /**
   * Reads the component of the hosting activity and casts it; throws ClassCastException if the
   * activity is not a ComponentProvider or its component is not of the requested class.
   */
  public <ActivityComponent> ActivityComponent getActivityComponent(Class<ActivityComponent> activityComponentClass) {
    return activityComponentClass.cast(((ComponentProvider) getActivity()).getComponent());
  }

  @Override public K getComponent() {
    return component;
  }
}
