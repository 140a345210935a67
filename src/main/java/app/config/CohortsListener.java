/*
 * Passes each non-null cohorts value it receives to the repository's cohorts cache through
 * updateCohorts.
 */
package app.config;

import app.remoteconfig.listener.DataListener;
import ads.bridge.Logger;
import com.draratro.mobiletour.cms.base.jsonobjects.CohortsInfo;

public class CohortsListener implements DataListener<CohortsInfo> {
  public final ConfigRepository owner;

  public CohortsListener(ConfigRepository controller) {
    this.owner = controller;
  }

  @Override
  public void onValue(CohortsInfo value) {
    // A null value is ignored and leaves the cache untouched.
    if(value != null) {
      Logger.debug(ConfigRepository.logTag(), "New Cohorts from Firebase, replacing old cohorts!", new Object[0]);
      owner.cohortsCache.updateCohorts(value);
    }
  }
}
