/*
 * Wires a tour entry screen's views and buttons to its activity. The constructor looks up each
 * view by id in the given root view and assigns it to the matching field on the target. The start
 * and build buttons are also given click handlers that call the target's handler methods. unbind()
 * does nothing, so the fields stay set after it is called.
 */
package com.draratro.mobiletour.feature.selfguidedtour;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class FenbeLixTourEntryActivity_ViewBinding implements Unbinder {

  public FenbeLixTourEntryActivity_ViewBinding(final FenbeLixTourEntryActivity target,
                                                 View source) {
    // Each lookup fails if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.scrollView = Utils
        .findRequiredViewAsType(source, R.id.self_guided_tour_recycler_view, "field 'scrollView'",
            RecyclerView.class);
    target.mediaPlaceholder = Utils
        .findRequiredViewAsType(source, R.id.media_placeholder, "field 'mediaPlaceholder'",
            FrameLayout.class);
    target.videoView = Utils
        .findRequiredViewAsType(source, R.id.background_video_view, "field 'videoView'",
            VideoView.class);
    target.drawerLayout = Utils
        .findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'",
            DrawerLayout.class);
    target.navListView = Utils
        .findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'",
            RecyclerView.class);
    target.navContainer = Utils
        .findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'",
            RelativeLayout.class);
    // The button is found once as a plain View, then cast to Button, so the same instance gets
    // both the field and the click listener.
    View startButtonView = Utils
        .findRequiredView(source, R.id.start_tour_button, "field 'startButton' and method 'onStartTourButtonClick'");
    target.startButton = Utils
        .castView(startButtonView, R.id.start_tour_button, "field 'startButton'", Button.class);
    // DebouncingOnClickListener drops a repeat click until it re-enables itself, so a quick double
    // tap reaches onStartTourButtonClick once.
    startButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View View) {
        target.onStartTourButtonClick();
      }
    });
    View saveButtonView = Utils
        .findRequiredView(source, R.id.build_tour_button, "field 'saveButton' and method 'onBuildTourButtonClick'");
    target.saveButton = Utils
        .castView(saveButtonView, R.id.build_tour_button, "field 'saveButton'", Button.class);
    // The build button is wired the same way, but it is stored in saveButton and calls
    // onBuildTourButtonClick.
    saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View View) {
        target.onBuildTourButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
  }

}
