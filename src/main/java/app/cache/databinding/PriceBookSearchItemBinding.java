/*
 * Binds a price book search result row to a PriceBookSearchItemInfo. The product's title, short
 * description and image go into two text views and an image view, and the container's visibility
 * follows the item's observable matchesImpersonate flag. Setting the item, calling invalidateAll,
 * or a change in the observable each sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views the set bits
 * affect. Bit 0x1 marks the observable, 0x2 the item and 0x4 a full invalidation, and every access
 * to the flags is synchronized on the binding.
 */
package app.cache.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.draratro.mobiletour.binding.BindingAdapterMethods;
import com.draratro.mobiletour.cms.base.jsonobjects.data.BasicRefDataInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.feature.pricebook.search.PriceBookSearchItemInfo;
import com.draratro.psatour.R;

public class PriceBookSearchItemBinding extends SearchItemBaseBinding  {

    /**
     * Maps view ids to slots 5, 6 and 7 of the bindings array, so the pricing button, pricing
     * image and divider are found by id; slots 0 to 4 hold the views that the binding expressions
     * use.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pricing_button, 5);
        sViewsWithIds.put(R.id.pricing_image, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public PriceBookSearchItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total number of view slots, matching the highest slot index 7 used in the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PriceBookSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is unpacked by slot into the parent's view fields; the 1 matches the
        // single observable, under local field id 0, that executeBindings registers.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (MaterialButton) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The lookup tags are cleared from the bound views, and the root is then tagged with this
        // binding so the binding can be retrieved from its root view.
        this.textView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.imageView2.setTag(null);
        this.textView4.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial flag value with 0x4 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, while executeBindings has not yet consumed
            // the latest changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone refreshes every view, since executeBindings
                // tests it under both the 0x6 and 0x7 masks.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    public final boolean onChangeItemMatchesImpersonate(int fieldId) {
        // Only field id 0 marks the observable dirty; any other id returns false and leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the item; any other id returns false to tell the caller this layout has
        // no such variable.
        if (2 == variableId) {
            setItem((PriceBookSearchItemInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PriceBookSearchItemInfo Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        // Notifies listeners of property 2 before the rebind request; the views change later in
        // executeBindings, not here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the matchesImpersonate observable registered in executeBindings.
            case 0 :
                return onChangeItemMatchesImpersonate(fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive while the views
        // are being updated set fresh bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean ItemMatchesImpersonate = null;
        java.lang.String shortDescription = null;
        boolean booleanGetMatchesImpersonate = false;
        MediaInfo itemProductDetailsMedia = null;
        PriceBookSearchItemInfo item = this.item;
        java.lang.String itemProductDetailsMediaUrl = null;
        java.lang.String itemProductDetailsTitle = null;
        BasicRefDataInfo itemProductDetails = null;

        if ((dirtyFlags & 0x7l) != 0) {

            // Product fields are re-read only when the item was set or everything was invalidated;
            // a null item or null productDetails leaves the texts and the url null.
            if ((dirtyFlags & 0x6l) != 0) {

                        // read item
                        itemProductDetails = ((item != null) ? item.getProductDetails() : null);

                        // read item.productDetails == null ? null : item.productDetails.media
                        itemProductDetailsMedia = ((itemProductDetails != null) ? itemProductDetails.getMedia() : null);


                        // read item.productDetails == null ? null : item.productDetails.title
                        itemProductDetailsTitle = ((itemProductDetails != null) ? itemProductDetails.getTitle() : null);
                        // read item.productDetails == null ? null : item.productDetails.shortDescription
                        shortDescription = ((itemProductDetails != null) ? itemProductDetails.getShortDescription() : null);


                        // read item.productDetails == null ? null : item.productDetails.media == null ? null : item.productDetails.media.url
                        itemProductDetailsMediaUrl = ((itemProductDetailsMedia != null) ? itemProductDetailsMedia.getUrl() : null);
            }

            if (item != null) {
                // read item.matchesImpersonate
                ItemMatchesImpersonate = item.getMatchesImpersonate();
            }
            // Moves the listener to the current item's observable; passing null when there is no
            // item drops the listener on any earlier observable.
            updateRegistration(0, ItemMatchesImpersonate);


            // With no item or no observable, the flag stays false.
            if (ItemMatchesImpersonate != null) {
                // read item.matchesImpersonate.get()
                booleanGetMatchesImpersonate = ItemMatchesImpersonate.get();
            }
        }
        // Example: only the observable changed, so dirtyFlags is 0x1; 0x1 & 0x6 is 0, so the texts
        // and image stay as they are and only the visibility below is recomputed.
        if ((dirtyFlags & 0x6l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, shortDescription);
            BindingAdapterMethods.loadImage(this.imageView2, itemProductDetailsMediaUrl, true, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, itemProductDetailsTitle);
        }
        if ((dirtyFlags & 0x7l) != 0) {

            // Runs for any of the three bits, since the observable's value is read on every pass
            // above.
            this.container.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(booleanGetMatchesImpersonate));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
