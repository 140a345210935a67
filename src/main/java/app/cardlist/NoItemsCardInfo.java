/*
 * A placeholder card whose title and accessibility text are both "No Items Found", and which
 * always reports itself as valid.
 */
package app.cardlist;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;

public class NoItemsCardInfo extends CardInfo {

    public NoItemsCardInfo() {
        super();
        setTitle("No Items Found");
        setTitleAccessibilityText("No Items Found");
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
