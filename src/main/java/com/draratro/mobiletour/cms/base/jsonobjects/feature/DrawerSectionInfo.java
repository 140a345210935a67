/*
 * Groups drawer items under a section title; getItems returns the stored list as is, null
 * included, and setItems replaces it by reference.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawerSectionInfo implements Serializable {
    public String title;
    public ArrayList<DrawerItemInfo> items;

    public ArrayList<DrawerItemInfo> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(ArrayList<DrawerItemInfo> items) {
        this.items = items;
    }
}
