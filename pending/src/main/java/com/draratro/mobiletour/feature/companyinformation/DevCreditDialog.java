package com.draratro.mobiletour.feature.companyinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.draratro.psatour.R;

import e.m.d.b;

public class DevCreditDialog extends b {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dev_credit_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The dialog style and theme are set here, before the view is created.
        a(1, Z);
    }
}
