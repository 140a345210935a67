/*
 * Base class that ProductCategoryInfo, ProductDetailsInfo and MediaPlayerInfo extend, holding
 * titles, descriptions, media, search token, alternate key, header bar and their accessibility
 * texts. Getters return fields unchanged, null included, and media is the only field with a
 * setter.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;

public class BasicRefDataInfo implements Serializable {
  public String title;
  public String description;
  public MediaInfo media;
  public String mediaAccessibilityText;
  public String searchToken;
  public String shortDescription;
  public String alternateKey;
  public String titleAccessibilityText;
  public HeaderBarInfo headerBar;

  public String getAlternateKey() {
    return alternateKey;
  }

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return title;
  }

  public String getTitleAccessibilityText() {
    return titleAccessibilityText;
  }

  public MediaInfo getMedia() {
    return media;
  }

  /**
   * Lets callers replace the deserialized media; subclasses read it back through getMedia in their
   * isValid checks.
   */
  public void setMedia(MediaInfo media) {
    this.media = media;
  }

  public String getMediaAccessibilityText() {
    return mediaAccessibilityText;
  }

  public String getSearchToken() {
    return searchToken;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public HeaderBarInfo getHeaderBarInfo(){
    return headerBar;
  }
}
