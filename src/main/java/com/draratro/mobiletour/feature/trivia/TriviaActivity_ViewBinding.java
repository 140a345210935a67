/*
 * Fills TriviaActivity's drawer layout, navigation list and navigation container fields from the
 * given root view, which ButterKnife.bind(this) in onCreate relies on.
 */
package com.draratro.mobiletour.feature.trivia;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class TriviaActivity_ViewBinding implements Unbinder
{
    /**
     * Each lookup requires the view to exist with the named type. A missing id or a wrong type
     * throws, with the quoted field name in the message.
     */
    public TriviaActivity_ViewBinding(TriviaActivity target, View source)
    {
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
        target.navContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
