/*
 * Holds content for a screen built from a title, descriptions, media, a FAB button, a feature
 * config, a header bar, tags and up to three item lists. The listItems array is read by position:
 * index 0 is the first horizontal list, 1 the vertical list and 2 the second horizontal list, and
 * each accessor returns null when its index is missing. Tags fall back to an empty list; other
 * getters return fields unchanged.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FeatureConfigInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class BelnoRiaDataInfo implements Serializable, Validatable {
  public String title;
  public String titleAccessibilityText;
  public String description;
  public String shortDescription;
  public MediaInfo media;
  public String mediaAccessibilityText;
  public FabButtonInfo fabButton;
  public FeatureConfigInfo config;
  /**
   * Position in this array decides which accessor returns each list, so reordering the entries
   * changes what each accessor hands back.
   */
  public ArrayList<ListItemsInfo> listItems;
  public HeaderBarInfo headerBar;
  public ArrayList<String> tags;

  public String getDescription() {
    return description;
  }

  public FabButtonInfo getFabButton() {
    return fabButton;
  }

  public HeaderBarInfo getHeaderBar() {
    return headerBar;
  }

  public MediaInfo getMedia() {
    return media;
  }

  public String getMediaAccessibilityText() {
    return mediaAccessibilityText;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public ArrayList<String> getTags() {
    return (tags == null) ? (new ArrayList<>()) : tags;
  }

  public String getTitle() {
    return title;
  }

  public String getTitleAccessibilityText() {
    return titleAccessibilityText;
  }

  public FeatureConfigInfo getFeatureConfigInfo() {
    return config;
  }

  public ListItemsInfo getFirstHorizontalItemList() {
    if (listItems != null && !listItems.isEmpty()) {
      return listItems.get(0);
    } else {
      return null;
    }

  }

  public ListItemsInfo getVerticalItemList() {
    if (listItems != null && listItems.size() > 1) {
      return listItems.get(1);
    } else {
      return null;
    }

  }

  /**
   * With only two entries, size() > 2 fails and this returns null even though the vertical list at
   * index 1 exists.
   */
  public ListItemsInfo getSecondHorizontalItemList() {
    if (listItems != null && listItems.size() > 2) {
      return listItems.get(2);
    } else {
      return null;
    }
  }

  @Override
  public boolean isValid() {
    // Requires a non-empty title plus at least one of shortDescription, description or a non-empty
    // listItems; a title with a single list entry passes, while an empty title always fails.
    return !TextUtils.isEmpty(title)
            && (!TextUtils.isEmpty(shortDescription)
            || !TextUtils.isEmpty(description)
            || (listItems != null && !listItems.isEmpty()));
  }
}
