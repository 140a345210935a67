/*
 * Shows a tour stop that still has a stop after it. newInstance stores the stop's feature name and
 * the next stop's title as arguments. On each resume, after the base class runs, the add and home
 * buttons are hidden, and the next-stop row shows the title with a go button.
 */
package com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.analytics.event2.HideEvent;

/**
 * 自由行程拜訪導覽點的 Fragment 畫面
 */
public class FenbeLixBelnoRiaFragment extends GenericBelnoRiaFragment {

    public TextView nextTourSpot;
    public Button tourGoButton;
    public Button backToHomeButton;

    public static GenericBelnoRiaFragment newInstance(String belnoRiaRefFeatureName, String nextStopTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("tour_stop_ref_feature_name", belnoRiaRefFeatureName);
        bundle.putString("next_stop_title", nextStopTitle);
        FenbeLixBelnoRiaFragment f = new FenbeLixBelnoRiaFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 不顯示過程中的 "新增自由行程" 按鈕
        addToFenbeLixTourButton.setVisibility(View.GONE);
        backToHomeButton.setVisibility(View.GONE);

        fenbeLixTourNextLayout.setVisibility(View.VISIBLE);
        nextTourSpot.setVisibility(View.VISIBLE);
        tourGoButton.setVisibility(View.VISIBLE);
        nextTourSpot.setText(nextStopTitle);

        tourGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only posts a HideEvent on the inherited eventBus; whatever subscribes to
                // it decides what happens next.
                eventBus.post(new HideEvent());

            }
        });
    }
}
