/*
 * Turns filtered drawer sections into the flat list of adapter items: one DrawerCard per drawer
 * item, with a divider between sections. Each card gets the first click action created for its
 * item, along with the shared tracker, controller, media resolver, feature matcher and
 * application.
 */
package app.drawer.items;

import ads.bridge.Logger;

import app.clickaction.BaseClickAction;
import app.analytics2.EventTracker;
import app.drawer.DrawerController;
import app.list.adapter.ListItem;
import app.screen.ClickActionFactory;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerItemInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerSectionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerSectionListInfo;
import com.draratro.mobiletour.feature.setting.drawer.DrawerCard;

import java.util.ArrayList;
import java.util.List;

public class DrawerItemsBuilder {

    public ClickActionFactory repository;
    public MediaUriResolver resolver;

    public ActiveFeatureMatcher featureMatcher;
    public MainApplication application;
    public EventTracker settings;

    public DrawerItemsBuilder(ClickActionFactory clickActionFactory, EventTracker appPreferences, MediaUriResolver mediaResolver, ActiveFeatureMatcher featureMatcher2, MainApplication mainApplication) {
        this.repository = clickActionFactory;
        this.settings = appPreferences;
        this.resolver = mediaResolver;
        this.featureMatcher = featureMatcher2;
        this.application = mainApplication;
    }

    /**
     * Example: sections holding 2 items and 1 item give card, card, divider, card. A null or empty
     * section list gives an empty list.
     */
    public List<ListItem> buildItems(DrawerSectionListInfo sectionList, DrawerController controller) {
        List<ListItem> items = new ArrayList<>();
        List<DrawerSectionInfo> sectionsInfo = sectionList.getSections();
        if (sectionsInfo != null && !sectionsInfo.isEmpty()) {
            for (DrawerSectionInfo sectionInfo : sectionsInfo) {
                for (DrawerItemInfo item : sectionInfo.getItems()) {
                    // An item whose click actions produce nothing still gets a card, with a null
                    // action and a logged warning.
                    BaseClickAction action = null;
                    List<BaseClickAction> actions = repository.createActions(item.getClickActions());
                    if (!actions.isEmpty()) {
                        action = actions.get(0);
                    } else {
                        Logger.warn("c", "Drawer Item missing Click Action!");
                    }
                    items.add(new DrawerCard(item, action, settings, controller, resolver, featureMatcher, application));
                }
                items.add(new DrawerDividerModel(true));
            }

            // Every section appends a trailing divider, so dropping the last element leaves
            // dividers only between sections. This branch always adds at least one divider, so
            // there is one to remove.
            items.remove(items.size() - 1);
        }
        return items;
    }
}
