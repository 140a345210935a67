/*
 * Connects MapActivity's views to the inflated layout: it finds the placeholder image and the map
 * container by id and wires the close view to closeMapActivity.
 */
package com.draratro.mobiletour.feature.maps;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.draratro.psatour.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapActivity_ViewBinding implements Unbinder {
  public MapActivity_ViewBinding(MapActivity target, View source) {
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.map_image, "field 'mapImage'", ImageView.class);
    target.mapView = Utils.findRequiredView(source, R.id.map, "field 'mapView'");
    // The debouncing listener ignores taps that follow too quickly after the first one.
    Utils.findRequiredView(source, R.id.close, "method 'closeMapActivity'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeMapActivity();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
