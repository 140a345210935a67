/*
 * A RelativeLayout that inflates the form_entry_point_view layout into itself and binds its title
 * text, option grid and button. Once setEntryInfo receives a ContactUsEntryViewInfo, the view
 * shows the info's title and lists its options in a single-choice grid. Clicks on that grid go to
 * a FormEntryItemClickListener built on this view. getSelectedOption maps selectedIndex back into
 * the option list held by entryInfo.
 */
package com.draratro.mobiletour.feature.contact.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.contact.ui.form.FormEntryItemClickListener;
import app.contact.ui.form.ContactOptionAdapter;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsEntryViewInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsEntryViewOptionInfo;
import com.draratro.psatour.R;

/**
 * This is the view for the entry point fields on the form
 */
public class FormEntryPointView extends RelativeLayout {

    /**
     * A value of -1 means no option is chosen. The field is public, and this class never writes it
     * after construction.
     */
    public int selectedIndex = -1;
    public TextView entryText;
    public GridView entryOptions;
    public Button entryButton;
    public ContactUsEntryViewInfo entryInfo;


    public FormEntryPointView(Context context) {
        super(context);
        initView();
    }

    public FormEntryPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FormEntryPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the child views exist and the fields are bound before
     * setEntryInfo uses them.
     */
    public final void initView() {
        inflate(getContext(), R.layout.form_entry_point_view, this);
        ButterKnife.bind(this, this);
    }

    //Returns the selected option, or null if none is selected
    public ContactUsEntryViewOptionInfo getSelectedOption() {
        if (selectedIndex == -1)
            return null;

        // Any index other than -1 needs setEntryInfo to have run and must lie inside the options
        // list. For example, index 2 with three options returns the third option.
        return entryInfo.getOptions().get(selectedIndex);
    }

    public void setEntryInfo(ContactUsEntryViewInfo info) {
        entryInfo = info;
        ContactOptionAdapter adapter = new ContactOptionAdapter(getContext(), entryInfo.getOptions());
        entryOptions.setAdapter(adapter);
        entryOptions.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        entryText.setText(entryInfo.getTitle());
        entryOptions.setOnItemClickListener(new FormEntryItemClickListener(this));
    }
}
