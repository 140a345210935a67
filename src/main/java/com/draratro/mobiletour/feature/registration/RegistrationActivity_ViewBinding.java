/*
 * Fills RegistrationActivity's view fields from a view tree and wires the submit button to
 * onSubmitClick. The constructor looks up every view by id, checks its type and stores it on the
 * target. It also registers a click listener that debounces repeated taps. unbind undoes only the
 * click wiring and drops the target. A second unbind call throws.
 */
package com.draratro.mobiletour.feature.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

/**
 * This is the ViewBinding for the RegistrationActivity (its @BindView fields and the submit click).
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the bindings as already
     * cleared.
     */
    private RegistrationActivity target;
    /**
     * Kept so unbind can remove the click listener from the same button.
     */
    private View submitView;

    /**
     * Binds against the activity's window decor view, so it can only be used once the activity's
     * content is set.
     */
    public RegistrationActivity_ViewBinding(RegistrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below fails with an exception naming the field if the id is missing from source
     * or the view has the wrong class. A layout missing any one of these ids cannot be bound.
     */
    public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
        this.target = target;
        target.company = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company'", EditText.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
        target.zipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCode'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'email'", EditText.class);
        target.products = Utils.findRequiredViewAsType(source, R.id.product_brands_used, "field 'products'", EditText.class);
        target.jobFunctionSpinner = Utils.findRequiredViewAsType(source, R.id.job_function, "field 'jobFunctionSpinner'", Spinner.class);
        target.industrySpinner = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industrySpinner'", Spinner.class);
        target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateSpinner'", Spinner.class);
        target.areaHeader = Utils.findRequiredViewAsType(source, R.id.area_interest_header, "field 'areaHeader'", TextView.class);
        target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.area_interest_recyclerview, "field 'areaRecyclerView'", RecyclerView.class);
        // The button is looked up once as a plain View so the same instance can be cast into
        // submitBtn and given the listener.
        View view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitBtn' and method 'onSubmitClick'");
        target.submitBtn = Utils.castView(view, R.id.submit_button, "field 'submitBtn'", Button.class);
        submitView = view;
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled, so one burst of taps runs onSubmitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Runs on the target captured by the constructor, not on the field that unbind
                // nulls.
                target.onSubmitClick();
            }
        });
        target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_button, "field 'privacyPolicy'", TextView.class);
        target.termsOfUse = Utils.findRequiredViewAsType(source, R.id.terms_of_use_button, "field 'termsOfUse'", TextView.class);
        target.caPrivacyLink = Utils.findRequiredViewAsType(source, R.id.ca_standard_privacy_notice, "field 'caPrivacyLink'", TextView.class);
        target.doNotSellLink = Utils.findRequiredViewAsType(source, R.id.do_not_sell_info, "field 'doNotSellLink'", TextView.class);
        target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'progressBarContainer'", RelativeLayout.class);
        target.registrationScrollView = Utils.findRequiredViewAsType(source, R.id.registrationScrollView, "field 'registrationScrollView'", NestedScrollView.class);
        target.raffleCheckBox = Utils.findRequiredViewAsType(source, R.id.sweepstakes_rules_checkbox, "field 'raffleCheckBox'", AppCompatCheckBox.class);
        target.raffleLink = Utils.findRequiredViewAsType(source, R.id.raffle_terms_link, "field 'raffleLink'", TextView.class);
        target.receiveInfo = Utils.findRequiredViewAsType(source, R.id.receive_info, "field 'receiveInfo'", AppCompatCheckBox.class);
        // The drawer and navigation views are bound like the form fields, so this layout has to
        // contain them as well.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navContainer = Utils.findRequiredViewAsType(source, R.id.nav_container_left, "field 'navContainer'", RelativeLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source, R.id.nav_list_view, "field 'navListView'", RecyclerView.class);
    }

    /**
     * After unbind the target's view fields keep their views. Only the click listener and this
     * object's references are released.
     */
    @Override
    public void unbind() {
        RegistrationActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind call. This also keeps the code from reaching
            // submitView after it has been nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing the listener stops the button from holding a reference back to the activity
        // through the anonymous listener.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
