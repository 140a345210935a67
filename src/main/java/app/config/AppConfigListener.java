/*
 * Replaces the repository's app config with each non-null value it receives and posts an
 * AppConfigEvent carrying that config on the repository's settings bus.
 */
package app.config;

import app.remoteconfig.listener.DataListener;
import app.analytics.event2.AppConfigEvent;
import ads.bridge.Logger;
import com.draratro.mobiletour.cms.base.jsonobjects.AppConfigInfo;

public class AppConfigListener implements DataListener<AppConfigInfo> {
  public final ConfigRepository owner;

  public AppConfigListener(ConfigRepository controller) {
    this.owner = controller;
  }

  @Override
  public void onValue(AppConfigInfo value) {
    // Null values are dropped, so the previous config stays in place.
    if(value != null) {
      Logger.debug(ConfigRepository.logTag(), "New App Config from Firebase, replacing local!", new Object[0]);
      owner.appConfig = value;
      owner.settings.post(new AppConfigEvent(owner.appConfig));
    }
  }
}
