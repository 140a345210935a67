/*
 * Connects a ContactUsActivity to its inflated layout. The constructor looks up each required view
 * under source by id, casts it to the expected type and stores it in the matching activity field.
 * It also wires the form option, submit and entry buttons to activity methods through debouncing
 * click listeners. unbind sets the stored fields back to null and drops the target, so the
 * activity must not use those fields afterwards, and a second unbind throws.
 */
package com.draratro.mobiletour.feature.contact;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.mobiletour.common.ui.UnderlineTextView;
import com.draratro.mobiletour.feature.contact.ui.FormEntryPointView;
import com.draratro.psatour.R;

/**
 * This is the ViewBinding for the ContactUsActivity
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Afterwards it is null, which unbind checks to detect
     * bindings that were already cleared.
     */
    private ContactUsActivity target;

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws when the id is absent from source or the view has
        // another type. A layout missing any of these ids therefore fails here at bind time rather
        // than later through a null field.
        target.contactFormLayout = Utils.findRequiredViewAsType(source, R.id.contact_form_content, "field 'contactFormLayout'", LinearLayout.class);
        //Click Listeners
        View view = Utils.findRequiredView(source, R.id.form_option_button, "field 'formOptionButton' and method 'onFormOptionClick'");
        // The button is looked up once, as a plain View, and that same view is both cast into
        // formOptionButton and given the click listener below.
        target.formOptionButton = Utils.castView(view, R.id.form_option_button, "field 'formOptionButton'", Button.class);
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a fast double tap does not call onFormOptionClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onFormOptionClick();
            }
        });

        // The submit and entry buttons are looked up only to attach listeners. No field keeps
        // them, so unbind has nothing to clear for them.
        view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.entry_button, "method 'onEntryViewFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onEntryViewFinish();
            }
        });

        //Header Views
        target.contactFormTitle = Utils.findRequiredViewAsType(source, R.id.contact_page_title, "field 'contactFormTitle'", TextView.class);

        //Nav Views
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
        target.navContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);

        //Entry views
        target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", UnderlineTextView.class);
        target.authScreen = Utils.findRequiredViewAsType(source, R.id.authenticating_view, "field 'authScreen'", RelativeLayout.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.activity_contact, "field 'contact'", LinearLayout.class);
        target.entry = Utils.findRequiredViewAsType(source, R.id.entry_view, "field 'entry'", FormEntryPointView.class);
    }

    @Override
    public void unbind() {
        // A second unbind fails loudly instead of quietly nulling fields on a target that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.contactFormLayout = null;
        target.formOptionButton = null;
        target.contactFormTitle = null;
        target.drawerLayout = null;
        target.navListView = null;
        target.navContainer = null;
        target.skipButton = null;
        target.authScreen = null;
        target.contact = null;
        target.entry = null;
        // Only the fields are cleared. The listeners set in the constructor stay on their views
        // and still hold the activity through the captured target.
        target = null;
    }
}
