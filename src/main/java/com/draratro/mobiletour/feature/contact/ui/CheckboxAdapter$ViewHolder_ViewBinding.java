/*
 * Binds the checkBox field of a CheckboxAdapter.ViewHolder to the CheckBox with id checkBox in the
 * holder's item view, and sets it back to null on unbind. A missing or wrongly typed view throws
 * at construction, and unbinding twice throws IllegalStateException.
 */
package com.draratro.mobiletour.feature.contact.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class CheckboxAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CheckboxAdapter.ViewHolder target;

    public CheckboxAdapter$ViewHolder_ViewBinding(CheckboxAdapter.ViewHolder target, View source) {
        this.target = target;
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.checkBox = null;
        target = null;
    }
}
