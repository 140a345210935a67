/*
 * Connects the retry button in the no-internet layout to a refresh of the hosting activity. The
 * constructor finds the required retry_button view and fails with a message naming
 * retryInternetConnection if it is absent. It then sets a click listener that casts the activity
 * to Refreshable and calls refresh.
 */
package com.draratro.mobiletour.feature.loading;

import android.view.View;

import butterknife.Unbinder;

import app.refresh.Refreshable;

import com.draratro.psatour.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoInternetFragment_ViewBinding implements Unbinder {
  private View retryButtonView;

  public NoInternetFragment_ViewBinding(final NoInternetFragment fragment, View view) {
    View view2;
    retryButtonView = view2 = Utils.findRequiredView(view, R.id.retry_button, "method 'retryInternetConnection'");
    // DebouncingOnClickListener ignores taps arriving in quick succession, so rapid taps do not
    // start several refreshes. The host activity must implement Refreshable, or the cast throws
    // ClassCastException.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View view
      ) {
        ((Refreshable) fragment.getActivity()).refresh();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind clears the listener and nulls the view, so a second call throws.
    if (retryButtonView == null) throw new IllegalStateException("Bindings already cleared.");
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
