/*
 * Fills the download activity's view fields with views found by id in its inflated layout when
 * ButterKnife.bind runs in onCreate. Each lookup is required, so a missing id or a view of another
 * type fails at bind time instead of leaving a null field for onCreate to use.
 */
package com.draratro.mobiletour.feature.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class DownloadManagerActivity_ViewBinding implements Unbinder {
    /**
     * All seven fields are assigned here; source is the root view the activity was bound to.
     */
    public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target, View source) {
        target.statusScreenContainer = Utils.findRequiredViewAsType(source, R.id.bulk_download_status_container, "field 'statusScreenContainer'", FrameLayout.class);
        target.downloadRecyclerList = Utils.findRequiredViewAsType(source, R.id.download_recycler_list, "field 'downloadRecyclerList'", RecyclerView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.emptyDownloadTextView = Utils.findRequiredViewAsType(source, R.id.empty_download_text, "field 'emptyDownloadTextView'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // No reference to the target is kept, so there is nothing to release.
    }
}
