/*
 * Binds EntryActivity's fields to views looked up by id in source, and routes accept-button taps
 * to onAcceptClick. unbind clears those fields and the listener, and works only once per binding.
 */
package com.draratro.mobiletour.entry;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class EntryActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, so a second unbind throws.
   */
  private EntryActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View acceptButtonView;

  public EntryActivity_ViewBinding(final EntryActivity target, View source) {
    this.target = target;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionText'", TextView.class);
    target.agreementText = Utils.findRequiredViewAsType(source, R.id.legal_agreement_view, "field 'agreementText'", TextView.class);
    View view;
    // findRequiredView throws IllegalStateException if the id is missing from the layout, and the
    // message names both the field and the method that depend on it.
    acceptButtonView = view = Utils.findRequiredView(source, R.id.accept_button, "field 'acceptButton' and method 'onAcceptClick'");
    target.acceptButton = Utils.castView(view, R.id.accept_button, "field 'acceptButton'", Button.class);
    // The debouncing listener drops taps that arrive before an earlier tap has been handled, so
    // onAcceptClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClick();
      }
    });
    target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the exception above.
    this.target = null;

    target.titleText = null;
    target.descriptionText = null;
    target.agreementText = null;
    target.acceptButton = null;
    target.mediaContainer = null;

    // Removes the listener so the view no longer refers to the target.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
  }
}
