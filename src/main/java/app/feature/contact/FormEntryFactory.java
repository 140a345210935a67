/*
 * Turns a form entry description into a concrete FormEntry view, chosen by the ordinal of its
 * entry type. For type ordinal 0 the choice also depends on the ordinal of the input type. The
 * inflater, context and MediaUriResolver given at construction are passed on to the entries that
 * take them, and only the text-style entries also receive the entry key. An unknown type is logged
 * and yields null, so callers have to cope with a missing entry.
 */
package app.feature.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ads.bridge.Logger;
import app.contact.ui.form.CheckboxFormEntry;
import app.contact.ui.form.DateFormEntry;
import app.contact.ui.form.EmailFormEntry;
import app.contact.ui.form.FormEntry;
import app.contact.ui.form.SpinnerFormEntry;
import app.contact.ui.form.StateSpinnerFormEntry;
import app.contact.ui.form.TextFormEntry;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FormEntryType;

/**
 * Creates and returns an instance of {@link FormEntry} based on the type of the given {@link
 * ContactUsFormEntryInfo}.
 */

public class FormEntryFactory {
    private static final String TAG = "c.a.a.l.g.d";

    public MediaUriResolver dataSource;
    public LayoutInflater inflater;
    public Context context;

    public FormEntryFactory(LayoutInflater inflater, Context context, MediaUriResolver dataSource) {
        this.dataSource = dataSource;
        this.inflater = inflater;
        this.context = context;
    }

    /**
     * The parent ViewGroup is handed to the chosen entry's constructor. entryKey is used only by
     * the type-0 branch and is ignored for spinner and checkbox entries.
     */
    public FormEntry createEntryView(ContactUsFormEntryInfo info, ViewGroup parent,
            String entryKey) {
        FormEntryType type = info.getType();
        // Cases follow the declaration order of the entry type and input type enums
        switch (type.ordinal()) {
            // Type ordinal 0 branches again on the input type. For example, input ordinal 1 gives
            // EmailFormEntry and 6 gives DateFormEntry, while any other input type, such as 0 or
            // 2, falls back to TextFormEntry.
            case 0:
                switch (info.getInputType().ordinal()) {
                    case 1:
                        return new EmailFormEntry(info, parent, inflater, dataSource, entryKey);
                    case 6:
                        return new DateFormEntry(info, parent, inflater, dataSource, entryKey);
                    default:
                        return new TextFormEntry(info, parent, inflater, dataSource, entryKey);
                }
            // Spinner and checkbox entries take the context but no entry key, and the checkbox
            // entry is also built without the MediaUriResolver.
            case 1:
                return new StateSpinnerFormEntry(context, info, parent, inflater, dataSource);
            case 2:
                return new SpinnerFormEntry(context, info, parent, inflater, dataSource);
            case 3:
                return new CheckboxFormEntry(context, info, parent, inflater);
            // Any type ordinal above 3 is logged with the type's name and drops out of the switch
            // to the null return below.
            default:
                Logger.error(TAG, "Invalid Form Entry Type found! Type: " + type);
        }
        return null;
    }
}
