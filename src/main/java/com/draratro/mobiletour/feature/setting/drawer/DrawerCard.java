/*
 * Shows one navigation-drawer entry from a DrawerItemInfo and handles clicks on it.
 * createViewHolder inflates the drawer_card layout, and bindViewHolder fills in the title, icon
 * and inbox badge. bindViewHolder also installs a click listener that logs the tap and closes the
 * drawer if it is open. The listener then either returns to home or, if the item's feature is not
 * already active, dispatches the item's click action. Every collaborator comes in through the
 * constructor and is kept in a public field.
 */
package com.draratro.mobiletour.feature.setting.drawer;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.DrawerItemEvent;
import app.list.adapter.ListItem;
import app.analytics.AppStateHelper;
import app.clickaction.BaseClickAction;
import app.drawer.DrawerController;
import app.drawer.items.ActiveFeatureMatcher;
import app.util.MediaUriResolver;

import com.bumptech.glide.Glide;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerItemInfo;
import com.draratro.psatour.R;

public class DrawerCard implements ListItem {
    public DrawerItemInfo itemInfo;
    /**
     * The click action for non-home items; it may be null. When it is null, a tap on a non-home
     * item only logs the event and closes the drawer.
     */
    public BaseClickAction feedHandler;
    public EventTracker analytics;
    public DrawerController drawerNavigator;
    public MediaUriResolver resourceRetriever;
    /**
     * Read to check whether the target feature is already showing. A home tap also resets it to an
     * empty feature name.
     */
    public ActiveFeatureMatcher activityFeatureTracker;
    public MainApplication mainApplication;

    public DrawerCard(DrawerItemInfo itemInfo, BaseClickAction feedHandler, EventTracker analytics, DrawerController drawerNavigator, MediaUriResolver resourceRetriever, ActiveFeatureMatcher activityFeatureTracker, MainApplication mainApplication) {
        this.itemInfo = itemInfo;
        this.feedHandler = feedHandler;
        this.analytics = analytics;
        this.drawerNavigator = drawerNavigator;
        this.resourceRetriever = resourceRetriever;
        this.activityFeatureTracker = activityFeatureTracker;
        this.mainApplication = mainApplication;
    }

    /**
     * A no-op, because drawer cards have no edit state.
     */
    @Override
    public void setEditMode(boolean isEditMode) {
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        DrawerCardViewHolder drawerCardViewHolder = (DrawerCardViewHolder) viewHolder;
        // Any non-null altTitle wins over getTitle, even an empty one. The content description
        // below always comes from the accessibility text, whichever title is shown.
        if (itemInfo.altTitle != null) {
            drawerCardViewHolder.textViewLabel.setText(itemInfo.altTitle);
        } else {
            drawerCardViewHolder.textViewLabel.setText(itemInfo.getTitle());
        }
        drawerCardViewHolder.textViewLabel.setContentDescription(itemInfo.getTitleAccessibilityText());
        Uri retrieveUri = resourceRetriever.getDisplayUri(itemInfo.getMedia());
        // An empty display URI hides the icon. Visibility is set in both branches because holders
        // are recycled, and a reused view would otherwise keep the previous item's state.
        if (TextUtils.isEmpty(retrieveUri.toString())) {
            drawerCardViewHolder.iconImageView.setVisibility(View.GONE);
        } else {
            drawerCardViewHolder.iconImageView.setVisibility(View.VISIBLE);
            Glide.with(drawerCardViewHolder.drawerCard.getContext()).load(retrieveUri).into(drawerCardViewHolder.iconImageView);
        }
        // The listener is replaced on every bind, so it always acts on this card's itemInfo and
        // collaborators, not on those of the item last bound to the view.
        drawerCardViewHolder.drawerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.trackEvent(new DrawerItemEvent(itemInfo.getTitle()));
                // The drawer is closed only when the controller is ready and the drawer is
                // actually open.
                if (drawerNavigator.isReady() && drawerNavigator.isDrawerOpen()) {
                    drawerNavigator.closeDrawer();
                }
                if (itemInfo.isHome()) {
                    activityFeatureTracker.activeFeatureName = "";
                    mainApplication.finishToHome();
                } else {
                    if (feedHandler != null) {
                        String refFeature = feedHandler.getRefFeature();
                        // The action runs only when its ref feature is not the active one. The app
                        // first finishes to home, then dispatches the click with an empty Intent.
                        // If the feature is already active, the tap does nothing beyond closing
                        // the drawer.
                        if (activityFeatureTracker.isFeatureInactive(refFeature)) {
                            mainApplication.finishToHome();
                            feedHandler.dispatchClick(v, new Intent());
                        }
                    }
                }
            }
        });
        // The badge is hidden first so a recycled view never shows a stale count. Only inbox items
        // with a positive count show it: for example, a count of 3 shows "3", and a count of 0
        // stays hidden.
        drawerCardViewHolder.notificationCount.setVisibility(View.GONE);
        if (itemInfo.isInbox()) {
            int notificationCount = AppStateHelper.getNotificationCount();
            if (notificationCount > 0) {
                drawerCardViewHolder.notificationCount.setVisibility(View.VISIBLE);
                drawerCardViewHolder.notificationCount.setText(String.valueOf(notificationCount));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater layoutInflater) {
        return new DrawerCardViewHolder(layoutInflater.inflate(R.layout.drawer_card, parent, false));
    }

    @Override
    public int getViewType() {
        // The adapter uses this view type to pair the item with the holder made by
        // createViewHolder.
        return 1;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the DrawerCard that created
     * it.
     */
    public class DrawerCardViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout drawerCard;
        public ImageView iconImageView;
        public TextView notificationCount;
        public TextView textViewLabel;

        public DrawerCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
