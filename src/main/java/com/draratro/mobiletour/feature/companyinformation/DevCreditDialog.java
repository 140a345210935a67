/*
 * A title-less dialog fragment that inflates the dev_credit_dialog layout and binds it with
 * ButterKnife; the matching binding class makes its confirm button dismiss it.
 */
package com.draratro.mobiletour.feature.companyinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.draratro.psatour.R;

import androidx.fragment.app.DialogFragment;

public class DevCreditDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment, not the inflater, adds the returned view to
        // its dialog.
        View view = inflater.inflate(R.layout.dev_credit_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built; getTheme keeps the
        // fragment's current theme while only the title is dropped.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }
}
