/*
 * Sets a RadioButtonViewHolder's radioButton field from the view with id radio_button; the lookup
 * throws when that view is absent or is not a RadioButton, and unbind clears nothing.
 */
package com.draratro.mobiletour.feature.cardlist.ui.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class SingleChoiceRadioGridAdapter$RadioButtonViewHolder_ViewBinding implements Unbinder {
  public SingleChoiceRadioGridAdapter$RadioButtonViewHolder_ViewBinding(
      SingleChoiceRadioGridAdapter.RadioButtonViewHolder target, View source) {
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
  }
}
