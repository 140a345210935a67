/*
 * Sets a CheckboxViewHolder's checkBox field from the view with id checkBox; the lookup throws
 * when that view is absent or is not a CheckBox, and unbind clears nothing.
 */
package com.draratro.mobiletour.feature.cardlist.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class MultiChoiceCheckboxGridAdapter$CheckboxViewHolder_ViewBinding implements Unbinder {
  public MultiChoiceCheckboxGridAdapter$CheckboxViewHolder_ViewBinding(MultiChoiceCheckboxGridAdapter.CheckboxViewHolder target,
      View source) {
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
