/*
 * Extends BasicRefDataInfo with two optional actions, a text link and a button, each a label
 * paired with a ClickActionInfo and exposed through plain getters.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.BasicRefDataInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

public class CompanyInformationInfo extends BasicRefDataInfo implements Validatable {
    public String linkLabel;
    public String buttonLabel;
    public ClickActionInfo link;
    public ClickActionInfo button;

    public ClickActionInfo getButton() {
        return button;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public ClickActionInfo getLink() {
        return link;
    }

    public String getLinkLabel() {
        return linkLabel;
    }

    @Override
    public boolean isValid() {
        // Valid with media alone, or with a link or a button whose label and action are both
        // present; a label without its action counts for nothing.
        return getMedia() != null || (linkLabel != null && link != null) || (buttonLabel != null && button != null);
    }
}
