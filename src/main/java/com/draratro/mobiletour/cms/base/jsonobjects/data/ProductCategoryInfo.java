/*
 * Adds item lists, an external URL and a FAB button to the base reference data; getProductsList
 * returns only the first list, or null when there is none.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductCategoryInfo extends BasicRefDataInfo implements Serializable, Validatable {

  public ArrayList<ListItemsInfo> listItems;

  public String externalUrl;

  public FabButtonInfo fabButton;

  public ProductCategoryInfo() {
    super();
  }

  public ListItemsInfo getProductsList() {
    if ((listItems != null) && !listItems.isEmpty()) {
      return listItems.get(0);
    }
    return null;
  }

  public String getExternalUrl() {
    return externalUrl;
  }

  public FabButtonInfo getFabButton() {
    return fabButton;
  }

  @Override
  public boolean isValid() {
    // Any one of a non-empty list, valid media, a title or a description is enough, so a payload
    // carrying only a description passes.
    return (listItems != null && !listItems.isEmpty())
        || (getMedia()!=null && getMedia().isValid())
        || !TextUtils.isEmpty(getTitle())
        || !TextUtils.isEmpty(getDescription());
  }
}
