/*
 * Holds standalone reference-data content: title, description, bullets, emphasis and short
 * description text, header media with its accessibility text, interest points and a FAB button,
 * with getters that return each field unchanged, null included.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class RefDataInfo implements Serializable {
  public String title;
  public String titleAccessibilityText;
  public String description;
  public String bullets;
  public String emphasisText;
  public MediaInfo media;
  public String mediaAccessibilityText;
  public ArrayList<InterestPointInfo> interestPointList;
  public FabButtonInfo fabButton;

  public String shortDescription;

  /**
   * Does nothing beyond default field values, leaving every field null until deserialization or a
   * caller sets it.
   */
  public RefDataInfo() {
  }

  public String getBullets() {
    return bullets;
  }

  public String getDescription() {
    return description;
  }

  public FabButtonInfo getFabButton() {
    return fabButton;
  }

  public MediaInfo getHeaderMedia() {
    return media;
  }

  public String getHeaderMediaAccessibilityText() {
    return mediaAccessibilityText;
  }

  /**
   * Unlike InterestPointDataInfo, this hands back the list without passing it through
   * ValidationUtils.removeInvalid, so callers receive the entries exactly as stored.
   */
  public ArrayList<InterestPointInfo> getInterestPointList() {
    return interestPointList;
  }

  public String getTitle() {
    return title;
  }

  public String getTitleAccessibilityText() {
    return titleAccessibilityText;
  }

  public String getEmphasisText() {
    return emphasisText;
  }

  public String getShortDescription() {
    return shortDescription;
  }
}
