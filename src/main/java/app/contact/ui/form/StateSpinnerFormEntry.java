/*
 * Dropdown field whose choices come from the states string array resource instead of the entry
 * options, with no hint placed first.
 */
package app.contact.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.psatour.R;

import java.util.Arrays;
import java.util.List;

public class StateSpinnerFormEntry extends SpinnerFormEntry {

    public StateSpinnerFormEntry(Context context, ContactUsFormEntryInfo formEntryInfo, ViewGroup parent, LayoutInflater inflater,
                                 MediaUriResolver resourceHelper) {
        super(context, formEntryInfo, parent, inflater, resourceHelper);
    }

    @Override
    public List<String> getChoices() {
        final String[] states = context.getResources().getStringArray(R.array.states);
        // The inherited validate still treats position 0 as no choice, so for a required entry the
        // array's first item fails validation.
        return Arrays.asList(states);
    }
}
