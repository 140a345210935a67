/*
 * Fills the action bar view holder's media container field from the given view by looking up the
 * required FrameLayout; unbinding has nothing to release.
 */
package com.draratro.mobiletour.actionbar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class ActionBarUI$ActionBarViewHolder_ViewBinding implements Unbinder {

    public ActionBarUI$ActionBarViewHolder_ViewBinding(ActionBarUI.ActionBarViewHolder holder, View view) {
        // The lookup fails if the view has no media_container child or that child is not a
        // FrameLayout.
        holder.mediaContainer = Utils.findRequiredViewAsType(view, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // nothing to release
    }
}
