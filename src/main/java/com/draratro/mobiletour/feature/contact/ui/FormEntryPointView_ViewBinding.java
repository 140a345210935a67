/*
 * Binds a FormEntryPointView's entryText, entryOptions and entryButton fields to the TextView,
 * GridView and Button with matching ids inside that same view, which initView passes as both
 * target and source. unbind sets those three fields back to null, after which setEntryInfo would
 * fail on entryOptions. Calling unbind twice throws IllegalStateException.
 */
package com.draratro.mobiletour.feature.contact.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class FormEntryPointView_ViewBinding implements Unbinder {
    private FormEntryPointView target;

    public FormEntryPointView_ViewBinding(FormEntryPointView target, View source) {
        this.target = target;
        target.entryText = Utils.findRequiredViewAsType(source, R.id.entry_text, "field 'entryText'", TextView.class);
        target.entryOptions = Utils.findRequiredViewAsType(source, R.id.entry_options, "field 'entryOptions'", GridView.class);
        target.entryButton = Utils.findRequiredViewAsType(source, R.id.entry_button, "field 'entryButton'", Button.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.entryText = null;
        target.entryOptions = null;
        target.entryButton = null;
        target = null;
    }
}
