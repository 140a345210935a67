/*
 * Supplies the choices for a contact-form spinner. It reuses the parent's construction unchanged
 * and overrides only getSpinnerOptions, which returns the entries of the states string array.
 */
package com.draratro.mobiletour.feature.legacycontact.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.psatour.R;

import java.util.Arrays;
import java.util.List;

public class LegacyJsonStateSpinner extends LegacyJsonSpinner {

    public LegacyJsonStateSpinner(Context context,
                            ContactUsFormEntryInfo homeScreen,
                            ViewGroup rootView,
                            LayoutInflater inflater,
                            MediaUriResolver mediaUriResolver) {
        super(context, homeScreen, rootView, inflater, mediaUriResolver);
    }

    @Override
    public List<String> getSpinnerOptions() {
        // Arrays.asList wraps the resource array in a fixed-size list that keeps the resource
        // order. Entries can be read or replaced, but adding or removing throws
        // UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(R.array.states));
    }
}
