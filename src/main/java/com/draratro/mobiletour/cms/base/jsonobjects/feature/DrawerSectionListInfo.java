/*
 * Holds the drawer's sections and footer; getSections substitutes a fresh empty list for null,
 * while setSections stores whatever it is passed.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawerSectionListInfo implements Serializable, Validatable {
    public ArrayList<DrawerSectionInfo> sections;
    public FooterInfo footer;

    public FooterInfo getDrawerFooter() {
        return footer;
    }

    public ArrayList<DrawerSectionInfo> getSections() {
        return sections == null ? new ArrayList<DrawerSectionInfo>() : sections;
    }

    @Override
    public boolean isValid() {
        // A drawer with only a footer, or only non-empty sections, is valid; it fails only when
        // sections is empty or null and there is no footer.
        return !getSections().isEmpty() || getDrawerFooter() != null;
    }

    public void setFooter(FooterInfo footer) {
        this.footer = footer;
    }

    public void setSections(ArrayList<DrawerSectionInfo> sections) {
        this.sections = sections;
    }
}
