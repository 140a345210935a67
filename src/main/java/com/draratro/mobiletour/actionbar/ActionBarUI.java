/*
 * Holds the accessibility text, click action and media view controller for an action bar item, and
 * binds them into a RecyclerView holder. createViewHolder inflates the layout, and ButterKnife
 * fills the holder's media container. bindViewHolder then builds the media view and places it in
 * that container only when the controller's view id is nonzero and not already found there.
 * Otherwise it hides the container. In both cases the click listener is set on the container.
 */
package com.draratro.mobiletour.actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.clickaction.BaseClickAction;
import app.cardlist.media.MediaView;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.psatour.R;

public class ActionBarUI {

    public String title;
    public MediaView mediaViewController;
    public View.OnClickListener clickListener;
    public String mediaAccessibilityText;

    /**
     * The click action is stored directly as the container's click listener, so a BaseClickAction
     * is itself a View.OnClickListener.
     */
    public ActionBarUI(HeaderBarInfo headerBarInfo, BaseClickAction action, MediaView mediaViewController) {
        this.title = headerBarInfo.getTitle();
        this.mediaAccessibilityText = headerBarInfo.getMediaAccessibilityText();
        this.mediaViewController = mediaViewController;
        this.clickListener = action;
    }

    //ViewHolder
    public class ActionBarViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout mediaContainer;

        /**
         * Until this bind call runs, mediaContainer is null; ButterKnife.bind fills it from the
         * inflated item view.
         */
        public ActionBarViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast needs a holder made by createViewHolder; any other holder type throws
        // ClassCastException.
        ActionBarViewHolder viewHolder = (ActionBarViewHolder) holder;

        String viewContDesc = mediaAccessibilityText;
        final FrameLayout mediaContainer = viewHolder.mediaContainer;

        Logger.log(ActionBarUI.class.getName(), "This is " + this + " mediaViewController " + mediaViewController,
                new Object[0]);

        // A new media view is created on every bind, even when the guard below then hides the
        // container.
        View mediaView = mediaViewController.createView(mediaContainer.getContext(), viewContDesc, 2.11f);
        // the media view is only shown when it has an id and is not yet inside the container
        if (guardAgainstNoneViewBinding(mediaContainer)) {
            mediaContainer.removeAllViews();
            mediaContainer.addView(mediaView);
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeAllViews();
                mediaContainer.addView(mediaView);
            }

            mediaContainer.setVisibility(View.VISIBLE);
        } else {
            mediaContainer.setVisibility(View.GONE);
        }

        // The listener is attached whether the container ended up visible or gone.
        viewHolder.mediaContainer.setOnClickListener(clickListener);
    }

    public ActionBarViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
        View view = inflater.inflate(R.layout.actionbar_ui, parent, false);
        return new ActionBarViewHolder(view);
    }

    private boolean guardAgainstNoneViewBinding(FrameLayout mediaContainer){
        // Example: a controller whose view id is 0 returns false, so the container is set to GONE;
        // a nonzero id with no matching child in the container returns true.
        return mediaViewController.getViewId() != 0 && mediaContainer.findViewById(mediaViewController.getViewId()) == null;
    }
}
