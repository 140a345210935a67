/*
 * Carries a single passcode string for developer settings, returned as stored.
 */
package com.draratro.mobiletour.cms.base.jsonobjects;

import java.io.Serializable;

public class DeveloperSettingInfo  implements Serializable {

  public String passcode;

  public String getPasscode() {
    return passcode;
  }
}
