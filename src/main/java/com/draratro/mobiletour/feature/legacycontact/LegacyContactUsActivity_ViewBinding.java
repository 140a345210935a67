/*
 * Binds the contact screen's views to the activity's fields by id; Butter Knife's
 * findRequiredViewAsType throws if a view is missing or has another type. Clicks on the submit
 * button go to onSubmitClick through a debouncing listener. unbind detaches that listener and
 * drops the references the binding holds; calling it a second time throws.
 */
package com.draratro.mobiletour.feature.legacycontact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.mobiletour.common.ui.UnderlineTextView;
import com.draratro.psatour.R;

/**
 * This is the ViewBinding for the LegacyContactUsActivity (its @BindView fields and the submit
 * click).
 */
public class LegacyContactUsActivity_ViewBinding implements Unbinder {
    private LegacyContactUsActivity target;
    private View submitView;

    public LegacyContactUsActivity_ViewBinding(LegacyContactUsActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LegacyContactUsActivity_ViewBinding(final LegacyContactUsActivity target, View source) {
        this.target = target;
        target.contactFormTitle = Utils.findRequiredViewAsType(source, R.id.contact_page_title, "field 'contactFormTitle'", TextView.class);
        target.contactFormLayout = Utils.findRequiredViewAsType(source, R.id.contact_form_content, "field 'contactFormLayout'", LinearLayout.class);
        target.authScreen = Utils.findRequiredViewAsType(source, R.id.authenticating_view, "field 'authScreen'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
        target.receiveInfo = Utils.findRequiredViewAsType(source, R.id.optInMarketing, "field 'receiveInfo'", AppCompatCheckBox.class);
        target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", UnderlineTextView.class);
        // The submit view is kept so unbind can remove its listener later.
        submitView = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmitClick'");
        // Butter Knife's debouncing listener ignores clicks that come before the previous one has
        // been handled, so a double tap submits once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind call fail.
        target = null;
        // Removing the listener lets the view drop the anonymous listener, which holds the
        // activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
