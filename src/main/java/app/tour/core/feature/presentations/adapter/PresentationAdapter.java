/*
 * Flattens a map of section title to presentations into one row list, rebuilt by reload each time
 * the adapter is notified. Headers are String rows and presentations are PresentationInfo rows,
 * and that type split drives the view type, the enabled state and the view each row gets.
 * Favourite status is read from, and written to, the ActionDispatcher through each presentation's
 * tags. The favourites filter changes only when showFavorites is set and then notifyDataSetChanged
 * is called.
 */
package app.tour.core.feature.presentations.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clickaction.BaseClickAction;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.PresentationInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the presentation list: a header row per section followed by its presentations. With
 * showFavorites only the presentations with a favourite tag are listed (sections left empty are
 * dropped). A row opens the presentation's first click action; its star toggles the favourite
 * state of the presentation's tags.
 */
public class PresentationAdapter extends BaseAdapter {

    /**
     * View type ids must stay within 0 and getViewTypeCount() minus 1.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Sections appear in this map's iteration order.
     */
    public final Map<String, ArrayList<PresentationInfo>> sections;
    public final Activity activity;
    public final ClickActionFactory clickActionFactory;
    public final ActionDispatcher favorites;
    public final MediaUriResolver mediaUriResolver;
    public final MediaInfo sectionHeaderMedia;
    /**
     * Read only inside reload; a change shows once notifyDataSetChanged runs.
     */
    public boolean showFavorites = false;

    /** Section titles (String) and presentations (PresentationInfo) in display order. */
    public final List<Object> rows = new ArrayList<>();

    public PresentationAdapter(Map<String, ArrayList<PresentationInfo>> sections, Activity activity,
                               ClickActionFactory clickActionFactory, ActionDispatcher favorites,
                               MediaUriResolver mediaUriResolver, MediaInfo sectionHeaderMedia) {
        this.sections = sections;
        this.activity = activity;
        this.clickActionFactory = clickActionFactory;
        this.favorites = favorites;
        this.mediaUriResolver = mediaUriResolver;
        this.sectionHeaderMedia = sectionHeaderMedia;
        // Built here so getCount is correct before the list first asks.
        reload();
    }

    /** Builds the rows again from the sections and the current favourites. */
    public void reload() {
        rows.clear();
        for (Map.Entry<String, ArrayList<PresentationInfo>> section : sections.entrySet()) {
            List<PresentationInfo> shown = new ArrayList<>();
            // A null presentation list counts as empty.
            if (section.getValue() != null) {
                for (PresentationInfo presentation : section.getValue()) {
                    // Example: section A with p1, which has a favourite tag, and p2, which has
                    // none. Filtering gives the rows A, p1; without the filter the rows are A, p1,
                    // p2.
                    if (!showFavorites || isFavorite(presentation)) {
                        shown.add(presentation);
                    }
                }
            }
            // A section left empty adds no header either, so no header is ever followed directly
            // by another header.
            if (!shown.isEmpty()) {
                // The title goes in as a String; getItemViewType and getView rely on that type.
                rows.add(section.getKey());
                rows.addAll(shown);
            }
        }
    }

    /** The rows follow the filter: the activity flips showFavorites and then notifies. */
    @Override
    public void notifyDataSetChanged() {
        // Rebuilt before super so the list, when it re-queries, reads the new rows.
        reload();
        super.notifyDataSetChanged();
    }

    public final boolean isFavorite(PresentationInfo presentation) {
        // No tags means not a favourite; one favourite tag out of any number is enough.
        if (presentation.getTags() == null) {
            return false;
        }
        for (String tag : presentation.getTags()) {
            if (favorites.hasTag(tag)) {
                return true;
            }
        }
        return false;
    }

    /** Number of rows (headers included); 0 when nothing is listed. */
    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when a reload shifts rows.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A String row is a header; any other row is a presentation.
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers can't be clicked or selected.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        if (row instanceof String) {
            // Only header rows reuse convertView, and the list only passes back views of the same
            // type. Item rows are always built fresh.
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            header.setText((String) row);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            // Padding values are raw pixels.
            header.setPadding(24, 24, 24, 8);
            return header;
        }
        final PresentationInfo presentation = (PresentationInfo) row;
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setPadding(24, 16, 24, 16);

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(presentation.getTitle());
        TextView detail = new TextView(activity);
        detail.setText(presentation.getDetail());
        TextView description = new TextView(activity);
        description.setText(presentation.getShortDescription());
        texts.addView(title);
        texts.addView(detail);
        texts.addView(description);
        // A zero width with weight 1 lets the texts take all the width the star leaves.
        item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        final ImageView star = new ImageView(activity);
        star.setImageResource(isFavorite(presentation) ? R.drawable.fav_smallstar_on : R.drawable.fav_smallstar_off);
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tag is set to the opposite of the current state. Tags a and b with only a
                // favourited read as favourite, so both are cleared; clicking again sets both.
                boolean favorite = !isFavorite(presentation);
                if (presentation.getTags() != null) {
                    for (String tag : presentation.getTags()) {
                        favorites.updateTag(tag, favorite, false);
                    }
                }
                // Only the star changes. With the filter on, an unfavourited row stays listed
                // until the next notifyDataSetChanged.
                star.setImageResource(favorite ? R.drawable.fav_smallstar_on : R.drawable.fav_smallstar_off);
            }
        });
        item.addView(star);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first click action runs; a null or empty list, or a null action from
                // the factory, makes the click do nothing.
                if (presentation.getClickActions() != null && !presentation.getClickActions().isEmpty()) {
                    BaseClickAction action = clickActionFactory.createAction(presentation.getClickActions().get(0));
                    if (action != null) {
                        action.onClick(v);
                    }
                }
            }
        });
        return item;
    }
}
