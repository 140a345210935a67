/*
 * Holds a titled interest-point screen: header media with its accessibility text, a description
 * and a list of interest points.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data;

import app.remoteconfig.listener.ValidationUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class InterestPointDataInfo implements Serializable {
  public String title;
  public String titleAccessibilityText;
  public String description;
  public MediaInfo media;
  public String mediaAccessibilityText;
  public ArrayList<InterestPointInfo> interestPointList;

  public String getDescription() {
    return description;
  }

  public MediaInfo getHeaderMedia() {
    return media;
  }

  public String getHeaderMediaAccessibilityText() {
    return mediaAccessibilityText;
  }

  public ArrayList<InterestPointInfo> getInterestPointList() {
    // Passes the stored list itself to ValidationUtils.removeInvalid and then returns that same
    // field, so whatever that call does to the list happens on every read and is what the caller
    // receives.
    ValidationUtils.removeInvalid(interestPointList);
    return interestPointList;
  }

  public String getTitle() {
    return title;
  }

  public String getTitleAccessibilityText() {
    return titleAccessibilityText;
  }

}
