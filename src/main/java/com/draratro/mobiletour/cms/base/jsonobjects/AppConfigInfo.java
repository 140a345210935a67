/*
 * Holds the app-wide configuration payload, grouping forced-update rules, developer settings and
 * side-drawer sections in public fields that the getters return unchanged, null included.
 */
package com.draratro.mobiletour.cms.base.jsonobjects;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerSectionListInfo;

import java.io.Serializable;

public class AppConfigInfo implements Serializable {
  public ForceUpdateInfo forceUpdate;
  public DeveloperSettingInfo developerSettings;
  public DrawerSectionListInfo sideDrawer;

  public ForceUpdateInfo getForceUpdate() {
    return forceUpdate;
  }

  public DeveloperSettingInfo getDeveloperSettings() {
    return developerSettings;
  }

  public DrawerSectionListInfo getSideDrawer() {
    return sideDrawer;
  }

}
