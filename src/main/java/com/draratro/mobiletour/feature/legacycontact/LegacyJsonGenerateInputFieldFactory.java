/*
 * Turns one ContactUsFormEntryInfo into its input view. createEntryLayout switches on the entry
 * type, and for text entries switches again on the input type. Each view's constructor gets the
 * shared inflater and resolver held in the fields. Text views also receive the referral, and the
 * spinners receive the context instead. Unsupported types are logged and return null, so callers
 * must handle a missing field.
 */
package com.draratro.mobiletour.feature.legacycontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ads.bridge.Logger;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.feature.legacycontact.ui.LegacyJsonDateEditText;
import com.draratro.mobiletour.feature.legacycontact.ui.LegacyJsonEditText;
import com.draratro.mobiletour.feature.legacycontact.ui.LegacyJsonEmailEditText;
import com.draratro.mobiletour.feature.legacycontact.ui.LegacyJsonGeneratedInputField;
import com.draratro.mobiletour.feature.legacycontact.ui.LegacyJsonSpinner;
import com.draratro.mobiletour.feature.legacycontact.ui.LegacyJsonStateSpinner;

/**
 * Builds the input field of one form entry by its type (text by input type, spinner, state
 * spinner); null for a type the legacy form has no field for.
 */
public class LegacyJsonGenerateInputFieldFactory {
    public static final String TAG = LegacyJsonGenerateInputFieldFactory.class.getSimpleName();

    /**
     * Passed only to the two spinner views; text fields are built from the inflater alone.
     */
    public final Context context;
    public final LayoutInflater inflater;
    public final MediaUriResolver resourceRetriever;

    public LegacyJsonGenerateInputFieldFactory(Context context, LayoutInflater inflater,
                                               MediaUriResolver resourceRetriever) {
        this.context = context;
        this.inflater = inflater;
        this.resourceRetriever = resourceRetriever;
    }

    /**
     * The parent goes to every view's constructor; the referral is used only for text entries and
     * is ignored for spinners.
     */
    public LegacyJsonGeneratedInputField createEntryLayout(ContactUsFormEntryInfo info, ViewGroup parent,
                                                           String referral) {
        switch (info.getType()) {
            case TEXT_FIELD:
                switch (info.getInputType()) {
                    case EMAIL:
                        return new LegacyJsonEmailEditText(info, parent, inflater, resourceRetriever, referral);
                    case DATE:
                        return new LegacyJsonDateEditText(info, parent, inflater, resourceRetriever, referral);
                    // Every input type other than EMAIL or DATE gets the generic edit text.
                    default:
                        return new LegacyJsonEditText(info, parent, inflater, resourceRetriever, referral);
                }
            case SPINNER:
                return new LegacyJsonSpinner(context, info, parent, inflater, resourceRetriever);
            case STATE_SPINNER:
                return new LegacyJsonStateSpinner(context, info, parent, inflater, resourceRetriever);
            // Logs the entry type so that entries without a field show up in the log; the caller
            // receives null.
            default:
                Logger.error(TAG, "Unsupported form entry type: " + info.getType());
                return null;
        }
    }
}
