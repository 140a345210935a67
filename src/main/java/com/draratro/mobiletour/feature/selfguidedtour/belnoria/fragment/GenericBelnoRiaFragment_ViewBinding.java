/*
 * Connects the views of the inflated stop layout to the fragment's public fields, and gives the
 * cancel button a click handler. It runs from ButterKnife.bind in onCreateView, so every view
 * field is set before onActivityCreated and populateBelnoRia use them.
 */
package com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.analytics.event2.SwipeEvent;

import com.google.android.flexbox.FlexboxLayout;
import com.draratro.mobiletour.common.ui.FabButton;
import com.draratro.psatour.R;

public class GenericBelnoRiaFragment_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, so the layout must contain each id with the expected view type;
   * otherwise ButterKnife throws, and the message string names the field.
   */
  public GenericBelnoRiaFragment_ViewBinding(final GenericBelnoRiaFragment target, View source) {
    target.secondHorizontalCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.second_horizontal_cards_recycler_view, "field 'secondHorizontalCardsRecyclerView'", RecyclerView.class);
    target.firstHorizontalCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.first_horizontal_cards_recycler_view, "field 'firstHorizontalCardsRecyclerView'", RecyclerView.class);
    target.fenbeLixTourNextLayout = Utils.findRequiredViewAsType(source, R.id.self_guide_tour_next_layout, "field 'fenbeLixTourNextLayout'", RelativeLayout.class);
    target.secondHorizontalCardsHeader = Utils.findRequiredViewAsType(source, R.id.second_horizontal_cards_label, "field 'secondHorizontalCardsHeader'", TextView.class);
    target.addToFenbeLixTourButton = Utils.findRequiredViewAsType(source, R.id.add_to_self_guided_tour_button, "field 'addToFenbeLixTourButton'", TextView.class);
    target.verticalCardContainer = Utils.findRequiredViewAsType(source, R.id.vertical_cards_layout, "field 'verticalCardContainer'", LinearLayout.class);
    target.firstHorizontalTextView = Utils.findRequiredViewAsType(source, R.id.things_to_do_here_label, "field 'firstHorizontalTextView'", TextView.class);
    target.verticalCardsTextView = Utils.findRequiredViewAsType(source, R.id.vertical_cards_label, "field 'verticalCardsTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.bannerFrameLayout = Utils.findRequiredViewAsType(source, R.id.banner_frame_layout, "field 'bannerFrameLayout'", FrameLayout.class);

    // The cancel button is looked up once as a plain View, so the same instance receives both the
    // field cast and the listener.
    View iv1 = Utils.findRequiredView(source, R.id.cancel_tour_button, "field 'cancelTourButton' and method 'onCancelTourClick'");
    target.cancelTourButton = Utils.castView(iv1, R.id.cancel_tour_button, "field 'cancelTourButton'", ImageButton.class);
    // ButterKnife's debouncing listener ignores repeated taps that arrive in quick succession.
    iv1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // A tap posts a SwipeEvent on the fragment's eventBus, which injectComponent sets.
        target.eventBus.post(new SwipeEvent());
      }
    });

    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'tagsContainer'", FlexboxLayout.class);
    target.bannerTitleTextView = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'bannerTitleTextView'", TextView.class);
    target.fabButton = Utils.findRequiredViewAsType(source, R.id.fab_button, "field 'fabButton'", FabButton.class);
  }

  /**
   * Nothing is cleared here, so the fields keep their view references after unbind.
   */
  @Override
  public void unbind() {}
}
