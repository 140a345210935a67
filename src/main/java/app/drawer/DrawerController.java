/*
 * Fills and drives the navigation drawer. showSections filters the CMS drawer sections against
 * cohort tags, hands what is left to DrawerItemsBuilder to turn into adapter items, and binds the
 * footer button to the footer's first click action. The constructor does not set adapter,
 * drawerLayout, drawerContainer or footerButton, so they must be assigned before use. The open,
 * close and query methods check isReady and do nothing until the layout and container exist, but
 * showSections and bindFooter make no such check.
 */
package app.drawer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;

import app.clickaction.BaseClickAction;
import app.drawer.items.DrawerItemsBuilder;
import app.list.adapter.ListAdapter;
import app.list.adapter.ListItem;
import app.screen.ClickActionFactory;
import app.tour.client.CohortHandler;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardConfigInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerItemInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerSectionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerSectionListInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FooterInfo;

import java.util.ArrayList;
import java.util.List;

public class DrawerController {

    /**
     * Assigned from outside; showSections writes the built items into it without a null check.
     */
    public ListAdapter adapter;
    public DrawerLayout drawerLayout;
    public DrawerItemsBuilder itemBuilder;
    public ViewGroup drawerContainer;
    public Activity activity;
    public AppCompatButton footerButton;
    public ClickActionFactory repository;
    public CohortHandler targeting;

    public DrawerController(Activity activity, DrawerItemsBuilder itemBuilder, ClickActionFactory repository, CohortHandler targeting) {
        this.itemBuilder = itemBuilder;
        this.activity = activity;
        this.repository = repository;
        this.targeting = targeting;
    }

    /**
     * Labels the button from the action and routes its clicks to the action. The content
     * description changes only when the action supplies non-empty accessibility text, so otherwise
     * the previous description stays.
     */
    public final void bindFooter(final BaseClickAction clickAction) {
        footerButton.setText(clickAction.getButtonText());
        String accessibilityText = clickAction.getAccessibilityText();
        if (!TextUtils.isEmpty(accessibilityText)) {
            footerButton.setContentDescription(accessibilityText);
        }
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAction.onClick(view);
            }
        });
    }

    /**
     * A null argument leaves both the list and the footer untouched. The builder also receives
     * this controller, which it passes into each card.
     */
    public void showSections(DrawerSectionListInfo drawerSectionListInfo) {
        if (drawerSectionListInfo != null) {
            List<ListItem> items = itemBuilder.buildItems(filterSections(drawerSectionListInfo), this);
            adapter.replaceItems(items);
            FooterInfo drawerFooterInfo = drawerSectionListInfo.getDrawerFooter();
            if (drawerFooterInfo != null) {
                ArrayList<ClickActionInfo> clickActions = drawerFooterInfo.getClickactions();
                // Only the first footer click action is bound; an empty list keeps whatever the
                // button already shows.
                if (!clickActions.isEmpty()) {
                    bindFooter(repository.createAction(clickActions.get(0)));
                }
            }
        }
    }

    /**
     * True only when both the layout and the drawer container have been assigned.
     */
    public final boolean isReady() {
        return (this.drawerLayout == null || this.drawerContainer == null) ? false : true;
    }

    public boolean isDrawerOpen() {
        return isReady() && this.drawerLayout.isDrawerOpen(this.drawerContainer);
    }

    public void openDrawer() {
        if (isReady()) {
            this.drawerLayout.openDrawer(this.drawerContainer, true);
        }
    }

    public void closeDrawer() {
        if (isReady()) {
            this.drawerLayout.closeDrawer(this.drawerContainer);
        }
    }

    /**
     * Returns a new section list and does not change the argument; the footer is copied across
     * unchanged.
     */
    public final DrawerSectionListInfo filterSections(DrawerSectionListInfo sectionsInfo) {
        ArrayList<DrawerSectionInfo> filteredSections = new ArrayList<>();
        for (DrawerSectionInfo section : sectionsInfo.getSections()) {
            ArrayList<DrawerItemInfo> filteredItems = new ArrayList<>();
            for (DrawerItemInfo drawerItemInfo : section.getItems()) {
                CardConfigInfo cardConfigInfo = drawerItemInfo.getConfig();
                String itemId = drawerItemInfo.getId();
                // An item is dropped only when all four conditions hold: it has a config, it has a
                // non-empty id, the config is targeted, and the cohort handler has no tag equal to
                // that id. For example, a targeted item "promo" stays only if
                // targeting.hasTag("promo") is true, while an untargeted item or one with no id
                // always stays.
                boolean isMissingTarget = cardConfigInfo != null && !TextUtils.isEmpty(itemId) && cardConfigInfo.isTargeted() && !targeting.hasTag(itemId);
                if (!isMissingTarget) {
                    filteredItems.add(drawerItemInfo);
                }
            }
            // A section left with no items is omitted entirely; a kept section's new object
            // receives only the filtered item list.
            if (!filteredItems.isEmpty()) {
                DrawerSectionInfo filteredSection = new DrawerSectionInfo();
                filteredSection.setItems(filteredItems);
                filteredSections.add(filteredSection);
            }
        }
        DrawerSectionListInfo drawerSectionListInfo = new DrawerSectionListInfo();
        drawerSectionListInfo.setSections(filteredSections);
        drawerSectionListInfo.setFooter(sectionsInfo.getDrawerFooter());
        return drawerSectionListInfo;
    }
}
