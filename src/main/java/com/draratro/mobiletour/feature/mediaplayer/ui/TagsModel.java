/*
 * Supplies the tag row, view type 1, of a RecyclerView list. Each bind clears the flexbox and
 * refills it with one card per non-empty tag, or hides and collapses it when there are no tags.
 * Each card shows the tag in upper case, with a star reflecting whether the dispatcher holds that
 * tag. Tapping the card toggles the tag in the dispatcher, swaps the star and reports a
 * button-click event to the tracker. The constructor's inflater, not the one passed to
 * createViewHolder, builds the tag cards.
 */
package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics.event.ButtonClickEvent;
import app.analytics2.EventTracker;
import app.list.adapter.ListItem;
import app.sync.ActionDispatcher;
import ads.bridge.Logger;

import com.google.android.flexbox.FlexboxLayout;
import com.draratro.psatour.R;

import java.util.List;
import java.util.Locale;

public class TagsModel implements ListItem
{
    public TagsModel(List<String> tags, LayoutInflater inflater, ActionDispatcher favorites, EventTracker tracker)
    {
        this.tags = tags;
        this.inflater = inflater;
        this.favorites = favorites;
        this.tracker = tracker;
    }

    @Override
    public int getViewType()
    {
        return 1;
    }

    @Override
    public void setEditMode(boolean isEditMode)
    {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater)
    {
        View oneCard = inflater.inflate(R.layout.interest_point_tags, parent, false);
        return new TagsViewHolder(oneCard);
    }

    @Override
    @SuppressLint("InflateParams")
    public void bindViewHolder(RecyclerView.ViewHolder holder)
    {
        final TagsViewHolder vh = (TagsViewHolder)holder;
        // A null list is logged as size 0 rather than dereferenced.
        Logger.log("com.draratro.mobiletour.feature.mediaplayer.ui.TagsModel", "Siz is " + " Layout inflator is " + (tags != null ? tags.size() : 0), new Object[0]);
        if (tags != null && tags.size() > 0)
        {
            // Clearing first keeps a recycled holder from stacking cards from an earlier bind on
            // top of the new ones.
            vh.videoTagLayout.removeAllViews();
            vh.videoTagLayout.setVisibility(View.VISIBLE);
            if(vh.videoTagLayout.getChildCount() == 0) {
                for (String t : tags) {
                    // Null or empty tags get no card; if every tag is skipped, the layout stays
                    // visible with no children.
                    if (TextUtils.isEmpty(t))
                        continue;
                    Logger.log("com.draratro.mobiletour.feature.mediaplayer.ui.TagsModel", "Layout inflator is " + inflater, new Object[0]);
                    // Passing the flexbox as parent with attachToRoot false gives the card layout
                    // params suited to the flexbox; addView below attaches it.
                    View item = inflater.inflate(R.layout.tag_row_card, vh.videoTagLayout, false);
                    final TextView tag = (TextView) item.findViewById(R.id.tag_text);
                    final ImageView tagStar = (ImageView) item.findViewById(R.id.tag_star);
                    final LinearLayout layout = (LinearLayout) item.findViewById(R.id.video_tag_layout);
                    // Locale.ENGLISH keeps the case mapping fixed across device locales, so museum
                    // always becomes MUSEUM; the raw tag is still used for lookups and events.
                    tag.setText(t.toUpperCase(Locale.ENGLISH));
                    tag.setTag(tag);
                    // The star reflects the dispatcher's state at bind time.
                    if (!favorites.hasTag(t))
                        tagStar.setImageResource(R.drawable.fav_smallstar_off);
                    else
                        tagStar.setImageResource(R.drawable.fav_smallstar_on);
                    final String toWhat = t;

                    layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Logger.log(getLogTag(), "Click data received", new Object[0]);
                            // hasTag is checked again on each tap rather than relying on the
                            // bind-time state, so successive taps alternate between adding and
                            // removing the tag.
                            if (!favorites.hasTag(toWhat)) {
                                // The third updateTag argument is false on both paths. Event
                                // names are prefixed with selected_ or deselected_ followed by the
                                // raw tag.
                                favorites.updateTag(toWhat, true, false);
                                tagStar.setImageResource(R.drawable.fav_smallstar_on);
                                tracker.trackEvent(new ButtonClickEvent(("selected_VIDEO_TAG_BUTTON " + toWhat))
                                );
                            } else {
                                favorites.updateTag(toWhat, false, false);
                                tagStar.setImageResource(R.drawable.fav_smallstar_off);
                                tracker.trackEvent(new ButtonClickEvent(("deselected_VIDEO_TAG_BUTTON " + toWhat)));
                            }
                        }
                    });
                    vh.videoTagLayout.addView(item);
                }
            }
            // Height is forced back to wrap-content because the empty branch may have set it to 0
            // on this recycled holder.
            ViewGroup.LayoutParams params = vh.videoTagLayout.getLayoutParams();
            params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        else
        {
            Logger.log("com.draratro.mobiletour.feature.mediaplayer.ui.TagsModel", "Remove all views called", new Object[0]);
            vh.videoTagLayout.removeAllViews();
            vh.videoTagLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = vh.videoTagLayout.getLayoutParams();
            params.height = 0;
        }
    }

    public static class TagsViewHolder  extends RecyclerView.ViewHolder
    {
        public TagsViewHolder (View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public FlexboxLayout videoTagLayout;
    }

    /**
     * Log tag used only by the tag click handler.
     */
    public static String getLogTag()
    {
        return "TagsModel";
    }

    /**
     * May be null; bindViewHolder treats null like an empty list.
     */
    public List<String> tags;
    public LayoutInflater inflater;
    public ActionDispatcher favorites;
    public EventTracker tracker;
}
