/*
 * Shows a list of items in a RecyclerView grid, one inflated grid item per entry, with a title, an
 * emphasis text and an image loaded through Glide. When a cell is bound, the item's media is
 * resolved to a display URI; a null or empty URI falls back to a fixed not-available drawable.
 * Tapping the cell sends a button-click analytics event that carries the title, then runs the
 * first click action built from the item's click-action info. The list passed in is used directly,
 * so the item count and positions follow it.
 */
package com.draratro.mobiletour.feature.datadisplay.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.util.MediaUriResolver;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.psatour.R;

import java.util.List;

/**
 * Adapter for the images in the GridView
 */
public class GridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public ClickActionFactory actionMapper;
  public List<ItemsInfo> items;
  public MediaUriResolver mediaUrlResolver;
  public Activity activity;
  public EventTracker eventLogger;

  public GridViewAdapter(final List<ItemsInfo> itemsInfoList,
                         final Activity activity,
                         final EventTracker eventTracker,
                         final MediaUriResolver mediaUrlResolver,
                         final ClickActionFactory actionMapper) {
    super();
    this.actionMapper = actionMapper;
    items = itemsInfoList;
    this.mediaUrlResolver = mediaUrlResolver;
    this.activity = activity;
    this.eventLogger = eventTracker;
  }

  // Create new views (invoked by the layout manager)
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
    return new ViewHolderImage(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    final ItemsInfo item = items.get(position);
    final ViewHolderImage holder = (ViewHolderImage) viewHolder;
    // Lets the ImageView resize its bounds to keep the bitmap's aspect ratio.
    holder.imageView.setAdjustViewBounds(true);
    holder.textView.setText(item.getTitle());
    holder.emphasisTextView.setText(item.getEmphasisText());

    // Only the first action created from the item's click-action info is used; it is built on each
    // bind and captured by the click listener below.
    final BaseClickAction clickAction = (BaseClickAction) ((List) actionMapper.createActions(item.getClickActions())).get(0);

    final MediaInfo mediaInfo = item.getMedia();

    // display the image
    final Uri imageUri = mediaUrlResolver.getDisplayUri(mediaInfo);

    // A null URI and a URI whose string form is empty both take the fallback branch.
    if (imageUri != null && !TextUtils.isEmpty(imageUri.toString()))
    {
      final BitmapTypeRequest<Uri> imageRequest = Glide.with(activity).load(imageUri).asBitmap();
      // Skipping the animation keeps recycled cells from animating in; the placeholder is shown
      // while the image loads.
      imageRequest.dontAnimate();
      imageRequest.placeholder(R.drawable.image_downloading_placeholder);
      imageRequest.into(holder.imageView);
    }
    else
    {
      // The fallback is a local drawable loaded as a bitmap, with no placeholder.
      final BitmapTypeRequest<Integer> fallbackRequest = Glide.with(activity).load(Integer.valueOf(R.drawable.icon_product_not_available_sq)).asBitmap();
      fallbackRequest.dontAnimate();
      fallbackRequest.into(holder.imageView);
    }

    // Each bind sets a new listener on the whole cell, replacing any earlier one, so a recycled
    // holder never runs the action of a previous item.
    holder.gridItem.setOnClickListener(v ->
    {
      final String title = item.getTitle();
      // Send the analytics information about this product clicked
      final ButtonClickEvent event = new ButtonClickEvent("product_clicked:_" + title);
      eventLogger.trackEvent(event);
      clickAction.onClick(v);
    });
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }

  /**
   * Its fields are filled by ButterKnife through the generated binding class and stay set until
   * that binding is unbound.
   */
  public class ViewHolderImage extends RecyclerView.ViewHolder
  {
    public TextView emphasisTextView;
    public View gridItem;
    public ImageView imageView;
    public TextView textView;

    public ViewHolderImage(View view)
    {
      super(view);
      // Throws if the inflated layout lacks one of the bound ids.
      ButterKnife.bind(this, view);
    }
  }
}
