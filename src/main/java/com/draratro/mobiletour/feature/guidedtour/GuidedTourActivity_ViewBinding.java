/*
 * Binds the four views GuidedTourActivity needs: it looks each one up by ID in the source view and
 * assigns it to the matching activity field. findRequiredViewAsType throws when a view is missing
 * or has the wrong type, naming the field in its message. unbind does nothing, so the fields keep
 * their views after unbinding.
 */
package com.draratro.mobiletour.feature.guidedtour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class GuidedTourActivity_ViewBinding implements Unbinder {

    public GuidedTourActivity_ViewBinding(GuidedTourActivity target, View source) {

        target.tourSectionContainer = Utils.findRequiredViewAsType(
            source, R.id.guided_tour_section_container, "field 'tourSectionContainer'", LinearLayout.class);

        target.drawerLayout = Utils.findRequiredViewAsType(
            source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);

        target.navListView = Utils.findRequiredViewAsType(
            source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);

        target.navContainer = Utils.findRequiredViewAsType(
            source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
