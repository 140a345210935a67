/*
 * Adds tags, a share URL and subject, and a related-videos list to the base reference data. Share
 * getters pass through Preconditions.nullToEmpty, while isShareable checks the raw URL field.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaPlayerInfo extends BasicRefDataInfo implements Serializable, Validatable {

  public ArrayList<String> tags;

  public String shareUrl;
  public String shareSubject;

  public ArrayList<ListItemsInfo> listItems;


  public boolean isShareable() {
    return !TextUtils.isEmpty(shareUrl);
  }

  public ArrayList<String> getTags() {
    return (tags == null) ? (new ArrayList<>()) : tags;
  }

  public String getShareUrl() {
    return Preconditions.nullToEmpty(shareUrl);
  }

  public String getShareSubject() {
    return Preconditions.nullToEmpty(shareSubject);
  }

  @Override
  public boolean isValid() {
    // Needs media present and reporting valid plus a non-empty title; the null check comes first
    // so isValid is never called on null media.
    return getMedia() != null && getMedia().isValid() && !TextUtils.isEmpty(getTitle());
  }

  public ListItemsInfo getRelatedVideosListItem() {
    if ((listItems != null) && !listItems.isEmpty()) {
      return listItems.get(0);
    }
    return null;
  }

}
