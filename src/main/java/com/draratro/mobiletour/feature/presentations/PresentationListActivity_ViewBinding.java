/*
 * Connects the activity's view fields to the layout by id and routes taps on the two list buttons
 * to onAllClick and onMyListClick. Every lookup is a required one, so a layout that lacks any of
 * these ids fails as soon as binding runs.
 */
package com.draratro.mobiletour.feature.presentations;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.draratro.mobiletour.feature.presentations.ui.HeaderListView;
import com.draratro.psatour.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PresentationListActivity_ViewBinding implements Unbinder {

    public PresentationListActivity_ViewBinding(PresentationListActivity target,View source) {

        // A missing id or a view of the wrong type makes ButterKnife throw, naming the field in
        // the description string.
        target.drawerLayout = Utils.findRequiredViewAsType(source,R.id.main_drawer_layout,"field 'drawerLayout'",DrawerLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source,R.id.main_nav_list,"field 'navListView'",RecyclerView.class);
        target.navContainer = Utils.findRequiredViewAsType(source,R.id.nav_container,"field 'navContainer'",RelativeLayout.class);
        target.noPresentationsLayout = Utils.findRequiredViewAsType(source,R.id.no_presentations,"field 'noPresentationsLayout'",LinearLayout.class);
        target.noPresentationsImage = Utils.findRequiredViewAsType(source,R.id.no_presentations_image,"field 'noPresentationsImage'",ImageView.class);
        target.noPresentationsTitle = Utils.findRequiredViewAsType(source,R.id.no_presentations_title,"field 'noPresentationsTitle'",TextView.class);
        target.noPresentationsDescription = Utils.findRequiredViewAsType(source,R.id.no_presentations_description,"field 'noPresentationsDescription'",TextView.class);
        target.headerListView = Utils.findRequiredViewAsType(source,R.id.presentation_list,"field 'headerListView'",HeaderListView.class);

        // The button is looked up as a plain View first so the same view can be cast into the
        // field and also receive the click listener.
        View presButton = Utils.findRequiredView(source,R.id.presButton,"field 'presButton' and method 'onAllClick'");
        target.presButton = Utils.castView(presButton,R.id.presButton,"field 'presButton'",Button.class);
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap does not call the handler twice.
        presButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onAllClick();
            }
        });

        View myListButton = Utils.findRequiredView(source,R.id.myListButton,"field 'myListButton' and method 'onMyListClick'");
        target.myListButton = Utils.castView(myListButton,R.id.myListButton,"field 'myListButton'",Button.class);
        myListButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onMyListClick();
            }
        });
    }

    /**
     * Unbinding leaves the activity fields and click listeners in place.
     */
    @Override
    public void unbind() {
    }
}
