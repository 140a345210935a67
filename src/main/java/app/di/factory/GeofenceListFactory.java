/*
 * Supplies the list of geofence notification entries by reading the geofences.json asset through
 * the GeofenceModule context on each call and converting it into a GeofenceListInfo.
 */
package app.di.factory;

import app.util.JsonParser;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceListInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;

import dagger.internal.Factory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class GeofenceListFactory implements Factory<List<GeofenceNotificationInfo>> {
  public final GeofenceModule module;

  /**
   * Yields the Gson that maps the parsed tree onto GeofenceListInfo.
   */
  public final Provider<Gson> parserProvider;

  /**
   * Yields the JsonParser that turns the asset text into a tree for Gson.
   */
  public final Provider<JsonParser> assetProvider;

  public GeofenceListFactory(
      GeofenceModule module,
      Provider<Gson> parserProvider,
      Provider<JsonParser> assetProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
    this.assetProvider = assetProvider;
  }

  @Override
  public List<GeofenceNotificationInfo> get() {
    // Reads the asset, parses it with JsonParser, then maps it to GeofenceListInfo using the Gson
    // value.
    ArrayList<GeofenceNotificationInfo> geofences =
        parserProvider
            .get()
            .fromJson(
                assetProvider.get().parseTree(Preconditions.readAsset(
                    "geofences.json", module.context)),
                GeofenceListInfo.class)
            .getGeofences();
    // The check covers only the list from getGeofences, since the GeofenceListInfo is dereferenced
    // before it; the asset is read and parsed again on every get() call.
    Preconditions.checkNotNull(geofences, "Cannot return null from a non-@Nullable @Provides method");
    return geofences;
  }
}
