/*
 * Describes a forced-update prompt with a version code, app URL, title and description.
 */
package com.draratro.mobiletour.cms.base.jsonobjects;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;

public class ForceUpdateInfo implements Serializable, Validatable {

  public int androidVersionCode;
  public String androidAppUrl;
  public String title;
  public String description;

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return androidAppUrl;
  }

  public int getVersionCode() {
    return androidVersionCode;
  }

  @Override
  public boolean isValid() {
    // Valid only when all three strings are non-empty and the version code is positive; an unset
    // int field stays 0, so a payload without it fails, while 1 passes.
    return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description) && !TextUtils.isEmpty(androidAppUrl) && (0 < androidVersionCode);
  }
}
