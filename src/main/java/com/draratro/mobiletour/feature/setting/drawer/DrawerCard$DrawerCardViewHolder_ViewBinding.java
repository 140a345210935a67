/*
 * Fills the four view fields of DrawerCard.DrawerCardViewHolder with required views looked up by
 * id in an inflated drawer card. A missing id or a view of the wrong type fails here, at bind
 * time, through ButterKnife's Utils. unbind does nothing, so the holder keeps its references.
 */
package com.draratro.mobiletour.feature.setting.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratro.psatour.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DrawerCard$DrawerCardViewHolder_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind, called in the holder's constructor, creates this binding. The holder's
     * fields are therefore set before any bindViewHolder call.
     */
    public DrawerCard$DrawerCardViewHolder_ViewBinding(DrawerCard.DrawerCardViewHolder drawerCardViewHolder, View view) {
        drawerCardViewHolder.textViewLabel = Utils.findRequiredViewAsType(view, R.id.title, "field 'textViewLabel'", TextView.class);
        drawerCardViewHolder.iconImageView = Utils.findRequiredViewAsType(view, R.id.icon, "field 'iconImageView'", ImageView.class);
        drawerCardViewHolder.drawerCard = Utils.findRequiredViewAsType(view, com.draratro.psatour.R.id.drawer_card, "field 'drawerCard'", RelativeLayout.class);
        drawerCardViewHolder.notificationCount = Utils.findRequiredViewAsType(view, com.draratro.psatour.R.id.notification_count, "field 'notificationCount'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
