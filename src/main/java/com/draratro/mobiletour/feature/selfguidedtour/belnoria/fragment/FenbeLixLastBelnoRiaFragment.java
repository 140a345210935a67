/*
 * Shows the final stop of a self-guided tour, where there is no next stop. newInstance stores only
 * the stop's feature name. On each resume the add button, the next-stop title and the go button
 * are hidden, the next-stop row stays visible, and the home button is shown. Tapping home posts a
 * ShowEvent and then clears the application state through ApplicationStateChangeIntentService.
 */
package com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.analytics.event2.ShowEvent;

import com.draratro.mobiletour.application.ApplicationStateChangeIntentService;

/**
 * 自由行程拜訪最後的導覽點 ( 即自由行程結束 ) 之 Fragment 畫面
 */

public class FenbeLixLastBelnoRiaFragment extends GenericBelnoRiaFragment {

    public TextView nextTourSpot;
    public Button tourGoButton;
    public Button backToHomeButton;

    public static GenericBelnoRiaFragment newInstance(String belnoRiaRefFeatureName) {
        Bundle bundle = new Bundle();
        bundle.putString("tour_stop_ref_feature_name", belnoRiaRefFeatureName);
        FenbeLixLastBelnoRiaFragment f = new FenbeLixLastBelnoRiaFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 不顯示過程中的 "新增自由行程" 按鈕
        addToFenbeLixTourButton.setVisibility(View.GONE);

        fenbeLixTourNextLayout.setVisibility(View.VISIBLE);

        // 自由行程結束，不顯示下一站點及繼續自由行程按鈕
        nextTourSpot.setVisibility(View.GONE);
        tourGoButton.setVisibility(View.GONE);

        // 返回首頁按鈕
        backToHomeButton.setVisibility(View.VISIBLE);
        // The listener is set again on every resume and replaces the previous one rather than
        // adding a second.
        backToHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new ShowEvent());
                sendStateChange(FenbeLixLastBelnoRiaFragment.this);
            }
        });
    }

    /**
     * Passes the fragment's hosting activity to clearAppState.
     */
    public static void sendStateChange(FenbeLixLastBelnoRiaFragment fragment) {
        ApplicationStateChangeIntentService.clearAppState(fragment.getActivity());
    }
}
