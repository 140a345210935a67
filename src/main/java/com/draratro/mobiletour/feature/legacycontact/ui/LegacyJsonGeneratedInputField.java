/*
 * Base type for generated form fields: each one builds its own view, gives its value as a string,
 * takes a value back, takes focus, shows an error, and returns a validation message, empty meaning
 * valid. populateImageView is shared; it resolves the entry's media to a URI and has Glide load it
 * into a square of 30 dp converted to pixels.
 */
package com.draratro.mobiletour.feature.legacycontact.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.bumptech.glide.Glide;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FormEntryValidationInfo;

import java.util.Map;

public abstract class LegacyJsonGeneratedInputField {
    public abstract View getView();

    public abstract String getValue();

    public abstract void populateValue(String value);

    public abstract void requestFocus();

    public void populateImageView(ContactUsFormEntryInfo formEntryInfo, ImageView imageView,
                                  MediaUriResolver mediaDetector) {
        Uri uri = mediaDetector.getDisplayUri(formEntryInfo.getMedia());
        // convert 30 dp to pixels
        int dp = Preconditions.dpToPx(30);
        Glide.with(imageView.getContext())
                .load(uri)
                .override(dp, dp)
                .into(imageView);
    }

    public abstract void setError(String message);

    public abstract String validate(ContactUsFormEntryInfo formEntryInfo, Map<LegacyJsonGeneratedInputField, FormEntryValidationInfo> errorToValidationFailureMap);
}
