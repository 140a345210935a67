/*
 * Fills DorsaViaActivity's view fields from its layout and attaches the touch and click handlers,
 * after the base binding has handled the inherited views. Every lookup is required, so a layout
 * without one of these ids throws with the quoted field name.
 */
package com.draratro.mobiletour.feature.dorsavia;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.vr.sdk.base.GvrView;
import com.draratro.mobiletour.feature.dorsavia.ui.CurrentlyGazedInterestTitle;
import com.draratro.mobiletour.feature.dorsavia.ui.scanner.ScannerView;
import com.draratro.psatour.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DorsaViaActivity_ViewBinding extends BasePlaybackActivity_ViewBinding {

    /**
     * The lint suppression covers the touch listener below, which handles touches without calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public DorsaViaActivity_ViewBinding(final DorsaViaActivity target, View source) {
        super(target, source);
        target.currentlyGazedInterestTitle = Utils.findRequiredViewAsType(source, R.id.interest_point_title, "field 'currentlyGazedInterestTitle'", CurrentlyGazedInterestTitle.class);
        target.standaloneScanner = Utils.findRequiredViewAsType(source, R.id.standalone_scanner, "field 'standaloneScanner'", ScannerView.class);
        target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        View view;
        view = Utils.findRequiredView(source, R.id.gvrViewContainer, "field 'gvrViewContainer' and method 'on360VideoTapped'");
        target.gvrViewContainer = view;
        // The listener returns on360VideoTapped's result, which is always true, so the GL
        // container consumes every touch.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.on360VideoTapped(v, event);
            }
        });
        target.screenContainer = Utils.findRequiredViewAsType(source, R.id.screen_container, "field 'screenContainer'", FrameLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
        target.gvrView = Utils.findRequiredViewAsType(source, R.id.gvr_view, "field 'gvrView'", GvrView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);

        // The retry view is looked up only to attach its click handler, and no field keeps it.
        view = Utils.findRequiredView(source, R.id.retry, "method 'retryClicked'");
        // The debouncing listener ignores a click that follows another one too closely, so a quick
        // double tap runs retryClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryClicked(v);
            }
        });
    }
}
