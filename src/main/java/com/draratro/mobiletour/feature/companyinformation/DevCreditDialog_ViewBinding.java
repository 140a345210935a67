/*
 * Wires the dialog's confirm_button so that a click dismisses the dialog; the quoted method name
 * only appears in ButterKnife's error if the button is missing.
 */
package com.draratro.mobiletour.feature.companyinformation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class DevCreditDialog_ViewBinding implements Unbinder {

    public DevCreditDialog_ViewBinding(final DevCreditDialog target, View source) {
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap dismisses only once.
        Utils.findRequiredView(source, R.id.confirm_button, "method 'onAcceptClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.dismiss();
                    }
                });
    }

    @Override
    public void unbind() {
    }
}
