/*
 * Binds the registration layout, where the only bound work is putting underlined texts from string
 * resources into four views inherited from PriceBookSearchFilterBinding. No variables or
 * observables are involved. invalidateAll sets bit 0x1, and executeBindings writes the four texts
 * only while that bit is pending, so they are set after construction and again only on a later
 * invalidateAll.
 */
package app.cache.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.binding.BindingAdapterMethods;
import com.draratro.psatour.R;

public class RegistrationBinding extends PriceBookSearchFilterBinding {

    /**
     * Gives slots 6 to 26 to views found by id, which is why 27 slots are requested from
     * mapBindings.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    public long mDirtyFlags = -1L;


    static {
        viewIdIndexes.put(R.id.registration_scrollview, 6);
        viewIdIndexes.put(R.id.editFirstName, 7);
        viewIdIndexes.put(R.id.editLastName, 8);
        viewIdIndexes.put(R.id.editCompany, 9);
        viewIdIndexes.put(R.id.editAddress, 10);
        viewIdIndexes.put(R.id.editCity, 11);
        viewIdIndexes.put(R.id.spinner, 12);
        viewIdIndexes.put(R.id.editZipCode, 13);
        viewIdIndexes.put(R.id.jobFunctionSpinner, 14);
        viewIdIndexes.put(R.id.industrySpinner, 15);
        viewIdIndexes.put(R.id.editPhone, 16);
        viewIdIndexes.put(R.id.editEmail, 17);
        viewIdIndexes.put(R.id.area_list_head, 18);
        viewIdIndexes.put(R.id.area_list, 19);
        viewIdIndexes.put(R.id.editProductOfInterest, 20);
        viewIdIndexes.put(R.id.optInRaffle, 21);
        viewIdIndexes.put(R.id.raffleLink, 22);
        viewIdIndexes.put(R.id.optInMarketing, 23);
        viewIdIndexes.put(R.id.submit_btn, 24);
        viewIdIndexes.put(R.id.progress_container, 25);
        viewIdIndexes.put(R.id.progress_bar, 26);
    }


    public RegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, viewIdIndexes));
    }

    private RegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast in the parameter order of the PriceBookSearchFilterBinding constructor,
        // so slot indices and parameter positions must stay in step; for example, slot 0 is the
        // DrawerLayout and slot 24 the submit Button.
        super(bindingComponent, root, 0, (RecyclerView) bindings[19], (TextView) bindings[18], (TextView) bindings[4], (CoordinatorLayout) bindings[1], (TextView) bindings[5], (EditText) bindings[10], (EditText) bindings[11], (EditText) bindings[9], (EditText) bindings[17], (EditText) bindings[7], (EditText) bindings[8], (EditText) bindings[16], (EditText) bindings[20], (EditText) bindings[13], (Spinner) bindings[15], (Spinner) bindings[14], (DrawerLayout) bindings[0], (AppCompatCheckBox) bindings[23], (AppCompatCheckBox) bindings[21], (ProgressBar) bindings[26], (RelativeLayout) bindings[25], (TextView) bindings[22], (NestedScrollView) bindings[6], (Spinner) bindings[12], (Button) bindings[24], (TextView) bindings[2], (TextView) bindings[3]);
        this.titleView.setTag((Object) null);
        this.coordinatorLayout.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.drawerLayout.setTag((Object) null);
        this.emptyView.setTag((Object) null);
        this.errorView.setTag((Object) null);
        // Stores this binding on its root view under the data binding id so it can be found from
        // the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Each string is read through its target view's own resources and passed to
        // setTextWithUnderline.
        if ((dirtyFlags & 0x1L) != 0) {
            // By resource id, titleView gets the privacy policy text, subtitleView the do-not-sell
            // text, emptyView the private policy and errorView the terms of service.
            BindingAdapterMethods.setTextWithUnderline(titleView, titleView.getResources().getString(R.string.ca_privacy_policy));
            BindingAdapterMethods.setTextWithUnderline(subtitleView, subtitleView.getResources().getString(R.string.do_not_sell_info));
            BindingAdapterMethods.setTextWithUnderline(emptyView, emptyView.getResources().getString(R.string.private_policy));
            BindingAdapterMethods.setTextWithUnderline(errorView, errorView.getResources().getString(R.string.terms_of_service));
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isHandled = true;

        return isHandled;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
