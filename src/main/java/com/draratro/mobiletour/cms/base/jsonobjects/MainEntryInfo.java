/*
 * Holds the content for an entry screen: title, description, background media, click actions and
 * terms text. A null click-action list is replaced by an empty one, and the media accessibility
 * text falls back to the first click action's button text when its own is empty.
 */
package com.draratro.mobiletour.cms.base.jsonobjects;

import android.text.TextUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class MainEntryInfo implements Serializable {
  public String title;
  public String description;
  public MediaInfo media;
  public String mediaAccessibilityText;
  public ArrayList<ClickActionInfo> clickActions;
  public String termsAndConditionsText;

  public MediaInfo getBackgroundMedia() {
    return media;
  }

  public ArrayList<ClickActionInfo> getClickActions() {
    return (clickActions == null) ? (new ArrayList<>()) : clickActions;
  }

  public String getDescription() {
    return description;
  }

  public String getMediaAccessibilityText() {
    // TextUtils.isEmpty treats null and an empty string alike, so either one triggers the
    // fallback.
    return TextUtils.isEmpty(mediaAccessibilityText) ? getClickAccessibilityText() : mediaAccessibilityText;
  }

  public String getTermsAndConditionsText() {
    return termsAndConditionsText;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Returns an empty string when there are no click actions; otherwise whatever the first action
   * reports.
   */
  private String getClickAccessibilityText() {
    ArrayList<ClickActionInfo> clicks = getClickActions();
    if (!clicks.isEmpty()) {
      return clicks.get(0).getButtonAccessibilityText();
    }
    return "";
  }

  public void setTermsAndConditionsText(String termsAndConditionsText) {
    this.termsAndConditionsText = termsAndConditionsText;
  }
}
