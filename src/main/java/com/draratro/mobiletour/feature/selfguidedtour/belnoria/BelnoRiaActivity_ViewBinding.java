/*
 * Binds the tour stop screen's drawer layout, nav container and nav list from the given root view
 * into the activity's fields. Each lookup fails if its id is missing or has the wrong type.
 * unbind() does nothing.
 */
package com.draratro.mobiletour.feature.selfguidedtour.belnoria;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class BelnoRiaActivity_ViewBinding implements Unbinder {

  public BelnoRiaActivity_ViewBinding(final BelnoRiaActivity target, View source) {
    target.drawerLayout = Utils
        .findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'",
            DrawerLayout.class);
    target.navContainer = Utils
        .findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'",
            RelativeLayout.class);
    target.navListView = Utils
        .findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {
  }

}
