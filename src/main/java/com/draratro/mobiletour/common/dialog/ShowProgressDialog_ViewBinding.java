/*
 * Binds the dialog_body_text view into ShowProgressDialog.dialogTextview. unbind does nothing, so
 * the field keeps its view.
 */
package com.draratro.mobiletour.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class ShowProgressDialog_ViewBinding implements Unbinder {
    public ShowProgressDialog_ViewBinding(ShowProgressDialog target, View source) {
        target.dialogTextview = Utils.findRequiredViewAsType(source, R.id.dialog_body_text, "field 'dialogTextview'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
