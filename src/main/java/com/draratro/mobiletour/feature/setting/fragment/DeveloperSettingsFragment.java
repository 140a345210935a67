/*
 * Builds a scrolling list of switches in code, one per row of SETTINGS. Each switch starts from
 * the stored boolean for its key and writes the new value back through AppStateHelper as soon as
 * it is flipped.
 */
package com.draratro.mobiletour.feature.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.analytics.AppStateHelper;

/**
 * Developer toggles reached through the hidden About gesture: show the screen ids, debug mode,
 * preview mode and the card filter. Each switch writes its preference at once.
 */
public class DeveloperSettingsFragment extends Fragment {

    /**
     * Each row holds the preference key, the switch label and the default value as text. The
     * default is used only while the key has not been stored yet.
     */
    public static final String[][] SETTINGS = {
            {"enable_show_screen_id_mode_key", "Show screen ids", "false"},
            {"debug_mode_key", "Debug mode", "false"},
            {"preview_mode_key", "Preview mode", "false"},
            {"apply_filtering", "Allow filtering", "true"},
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        // Opaque white, so the fragment covers whatever lies under it.
        scrollView.setBackgroundColor(0xFFFFFFFF);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At a density of 2.0 this gives 32 px, and the cast truncates
        // any fraction.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        for (final String[] setting : SETTINGS) {
            SwitchCompat toggle = new SwitchCompat(inflater.getContext());
            // The key is also stored as the view's tag.
            toggle.setTag(setting[0]);
            toggle.setText(setting[1]);
            toggle.setPadding(padding, padding, padding, padding);
            // The text default is parsed here. "true" gives true, and any other text gives false.
            toggle.setChecked(AppStateHelper.getBoolean(setting[0], Boolean.parseBoolean(setting[2])));
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // The final row array is captured, so each switch writes only its own key.
                    AppStateHelper.putBoolean(setting[0], checked);
                }
            });
            list.addView(toggle);
        }
        scrollView.addView(list);
        return scrollView;
    }
}
