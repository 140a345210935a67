/*
 * Shows the no-internet screen. It inflates the no_internet_fragment layout without attaching it,
 * leaving that to the fragment manager, then binds it with ButterKnife so the retry button calls
 * the host's refresh.
 */
package com.draratro.mobiletour.feature.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public class NoInternetFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.draratro.psatour.R.layout.no_internet_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
