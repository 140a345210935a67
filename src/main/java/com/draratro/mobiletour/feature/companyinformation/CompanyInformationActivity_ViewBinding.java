/*
 * Assigns the view fields of CompanyInformationActivity by looking up each id in the source view
 * and casting it to the field's type. Every lookup is required: ButterKnife throws
 * IllegalStateException naming the quoted field when an id is missing, and the cast fails if the
 * view has another type. ButterKnife.bind in the activity's onCreate creates this class after the
 * layout is set.
 */
package com.draratro.mobiletour.feature.companyinformation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.mobiletour.common.ui.UnderlineTextView;
import com.draratro.psatour.R;

/**
 * Company Info screen ButterKnife binding class
 */
public class CompanyInformationActivity_ViewBinding implements Unbinder {

    public CompanyInformationActivity_ViewBinding(CompanyInformationActivity target, View source) {
        target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.media_container,
                "field 'mediaContainer'", FrameLayout.class);

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview,
                "field 'titleTextView'", UnderlineTextView.class);

        target.shortDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.short_description_textview,
                "field 'shortDescriptionTextView'", TextView.class);

        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_textview,
                "field 'descriptionTextView'", TextView.class);

        target.linkLabel = Utils.findRequiredViewAsType(source, R.id.link_label,
                "field 'linkLabel'", TextView.class);

        // linkButton comes from the link_textview id and companyButton from company_button; both
        // are later passed to bindLink as the clickable view.
        target.linkButton = Utils.findRequiredViewAsType(source, R.id.link_textview,
                "field 'linkButton'", TextView.class);

        target.buttonLabel = Utils.findRequiredViewAsType(source, R.id.button_label,
                "field 'buttonLabel'", TextView.class);

        target.companyButton = Utils.findRequiredViewAsType(source, R.id.company_button,
                "field 'companyButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
    }
}
