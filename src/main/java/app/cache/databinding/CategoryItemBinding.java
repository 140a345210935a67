/*
 * Binds one price book category row by reading the PriceBookCategoryItemInfo held in item. Its
 * title, short description, emphasis text and image URL go into the inherited views, and the
 * container is shown according to the item's matchesImpersonate observable. setItem, invalidateAll
 * and the observable callback each record a bit in mDirtyFlags and lead to a rebind.
 * executeBindings then reads and clears those bits and refreshes only the views they cover,
 * re-registering matchesImpersonate in slot 0 on each pass.
 */
package app.cache.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.draratro.mobiletour.binding.BindingAdapterMethods;
import com.draratro.mobiletour.cms.base.jsonobjects.data.BasicRefDataInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookCategoryItemInfo;
import com.draratro.psatour.R;

/**
 * Layout for an item in the list of Price Book Categories
 */
public class CategoryItemBinding extends CategoryItemBaseBinding {

    /**
     * Gives slots 6, 7 and 8 of the bindings array to views found by these ids; the private
     * constructor reads the array by the same indices, so both must change together.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.account_category_button, 8);
    }

    public final ConstraintLayout rootLayout;

    public CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single registration in
        // executeBindings. The casts follow the CategoryItemBaseBinding parameter order, so for
        // example bindings[1] becomes badgeView and bindings[3] nameView.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[8]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.nameView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.badgeView.setTag(null);
        // Stores this binding on its root view under the data binding id so it can be found from
        // the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((PriceBookCategoryItemInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 lies inside both masks, so a new item refreshes every view and moves the slot 0
     * listener to the new item's observable.
     */
    public void setItem(PriceBookCategoryItemInfo item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemMatchesImpersonate(fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change an ObservableBoolean raises on set. For example,
     * toggling impersonation leaves the flags at 0x1, which matches 0x7 but not 0x6, so only the
     * container visibility is refreshed.
     */
    public final boolean onChangeItemMatchesImpersonate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving while views are updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PriceBookCategoryItemInfo item = this.item;
        String itemProductDetailsTitle = null;
        String itemProductDetailsShortDescription = null;
        String itemItemsInfoEmphasisText = null;
        String itemItemsInfoMediaUrl = null;
        boolean isItemMatchesImpersonate = false;
        boolean shortDescriptionVisible = false;
        boolean emphasisTextVisible = false;
        ObservableBoolean itemMatchesImpersonate = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Item values are read only when the item was replaced or everything was invalidated;
            // every getter result may be null and is checked before use.
            if ((dirtyFlags & 0x6L) != 0) {

                BasicRefDataInfo itemProductDetails = null;
                ItemsInfo itemItemsInfo = null;
                if (item != null) {
                    itemProductDetails = item.getProductDetails();
                    itemItemsInfo = item.getItemsInfo();
                }
                if (itemProductDetails != null) {
                    itemProductDetailsTitle = itemProductDetails.getTitle();
                    itemProductDetailsShortDescription = itemProductDetails.getShortDescription();
                }
                MediaInfo itemItemsInfoMedia = null;
                if (itemItemsInfo != null) {
                    itemItemsInfoMedia = itemItemsInfo.getMedia();
                    itemItemsInfoEmphasisText = itemItemsInfo.getEmphasisText();
                }

                // a missing text counts as not empty
                boolean shortDescriptionEmpty = itemProductDetailsShortDescription != null ? itemProductDetailsShortDescription.isEmpty() : false;
                itemItemsInfoMediaUrl = itemItemsInfoMedia != null ? itemItemsInfoMedia.getUrl() : null;
                boolean emphasisTextEmpty = itemItemsInfoEmphasisText != null ? itemItemsInfoEmphasisText.isEmpty() : false;
                // For example, an empty short description gives empty true and passes false to
                // convertBooleanToVisibility for nameView, while a null one passes true with no
                // text.
                shortDescriptionVisible = !shortDescriptionEmpty;
                emphasisTextVisible = !emphasisTextEmpty;
            }
            if (item != null) {
                itemMatchesImpersonate = item.getMatchesImpersonate();
            }
            // Registering on every pass drops the listener from a previous item's observable and
            // attaches it to the current one, or leaves the slot empty when the item or its flag
            // is null.
            updateRegistration(0, itemMatchesImpersonate);

            if (itemMatchesImpersonate != null) {
                isItemMatchesImpersonate = itemMatchesImpersonate.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null item or observable, isItemMatchesImpersonate stays false.
            this.container.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(isItemMatchesImpersonate));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemProductDetailsShortDescription);
            this.nameView.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(shortDescriptionVisible));
            BindingAdapterMethods.loadImage(this.imageView, itemItemsInfoMediaUrl, true, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemItemsInfoEmphasisText);
            this.descriptionView.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(emphasisTextVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, itemProductDetailsTitle);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
