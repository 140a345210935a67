/*
 * Adds bullet text, two positional item lists, share fields, a FAB button, promotion name, link
 * and header, and emphasis text to the base reference data. The first and second lists come from
 * listItems indices 0 and 1, each null when absent, and isShareable checks only that shareUrl is
 * non-empty. isValid accepts the object when any single content source is present.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetailsInfo extends BasicRefDataInfo implements Serializable, Validatable {

  public String bullets;
  public ArrayList<ListItemsInfo> listItems;

  public String shareUrl;
  public String shareSubject;

  public FabButtonInfo fabButton;

  public String promotionName;
  public String promotionLink;
  public String promotionHeader;


  public String emphasisText;

  public ProductDetailsInfo() {
    super();
  }

  public String getBullets() {
    return bullets;
  }

  public ListItemsInfo getFirstListItems() {
    if (listItems != null && !listItems.isEmpty()) {
      return listItems.get(0);
    } else {
      return null;
    }
  }

  public ListItemsInfo getSecondListItems() {
    if (listItems != null && listItems.size() > 1) {
      return listItems.get(1);
    } else {
      return null;
    }
  }

  public boolean isShareable() {
    return !TextUtils.isEmpty(shareUrl);
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public String getShareSubject() {
    return shareSubject;
  }

  public FabButtonInfo getFabButton() {
    return fabButton;
  }

  public String getPromotionName() {
    return promotionName;
  }

  public String getPromotionLink() {
    return promotionLink;
  }

  public String getPromotionHeader() {
    return promotionHeader;
  }

  public String getEmphasisText() {
    return emphasisText;
  }

  @Override
  public boolean isValid() {
    // Each flag calls the list getter twice; a null from the getter short-circuits before isValid
    // is called on the entry.
    boolean hasValidFirstListItem = getFirstListItems() != null && getFirstListItems().isValid();
    boolean hasValidSecondListItem = getSecondListItems() != null && getSecondListItems().isValid();
    // Promotion counts only when name, link and header are all non-empty; any other clause alone
    // suffices, so only emphasisText passes, while a lone promotionName without a link fails
    // unless something else is set.
    if ((listItems != null && (hasValidFirstListItem || hasValidSecondListItem))
        || (getMedia() != null && getMedia().isValid())
        || !TextUtils.isEmpty(getTitle())
        || !TextUtils.isEmpty(getDescription())
        || !TextUtils.isEmpty(getShortDescription())
        || (!TextUtils.isEmpty(promotionName) && !TextUtils.isEmpty(promotionLink) && !TextUtils.isEmpty(promotionHeader))
        || !TextUtils.isEmpty(bullets)
        || !TextUtils.isEmpty(emphasisText)
            ) {
      return true;
    }
    return false;
  }
}
