/*
 * Binds the category layout by finding its views, recording which inputs changed as bits in
 * mDirtyFlags, and feeding the view model's list into the recycler view on rebind. Setters and
 * change callbacks only set bits and ask for a rebind. executeBindings later takes and clears the
 * bits under the object lock, re-reads listItems, re-registers observers on both the LiveData and
 * the list it holds, and rebinds the adapter. Every branch tests the full mask 0x1f, so any change
 * at all rebinds the whole list.
 */
package app.cache.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.binding.BindingDefaultRecyclerViewAdapter;
import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookProductCategoryActivity;
import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookProductCategoryViewModel;
import com.draratro.psatour.R;

public class PriceBookProductCategoryBindingImpl extends PriceBookProductCategoryBinding {

  /**
   * Maps view ids that carry no binding tag to their slot in the bindings array. The nested scroll
   * view lands in slot 3.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nestedScrollView, 3);
  }

  public PriceBookProductCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array has 4 slots, and the constructor below reads indices 0 to 3 from it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private PriceBookProductCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed objects, matching local field ids 0 and 1 used by
    // updateRegistration and updateLiveDataRegistration.
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[2]
        , (CoordinatorLayout) bindings[1]
        , (DrawerLayout) bindings[0]
        , (NestedScrollView) bindings[3]
        );
    this.recyclerView.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.drawerLayout.setTag(null);
    // Storing the binding on the root under the dataBinding id lets it be fetched back from the
    // view. invalidateAll then schedules the first full bind, replacing the all-ones initial flags
    // with 0x10.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Sets only the everything bit 0x10. Every mask in executeBindings includes that bit, so the
   * next pass recomputes every binding.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, which is the time between a change and the executeBindings pass
    // that clears it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 3 and 4 route to setActivity and setViewModel, and any other id returns false so the
    // caller learns the variable was not handled here. A value of the wrong type fails the cast
    // with ClassCastException.
    if (3 == variableId) {
      setActivity((PriceBookProductCategoryActivity) variable);
    }
    else if (4 == variableId) {
      setViewModel((PriceBookProductCategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(PriceBookProductCategoryActivity Activity) {
    this.mActivity = Activity;
    // The bit is ORed under the lock, so the read-modify-write cannot interleave with
    // executeBindings swapping the flags to zero.
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(PriceBookProductCategoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the list registered in executeBindings and 1 is the LiveData holding it.
    // Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeFlag(fieldId);
      case 1 :
        return onChangeListItems(fieldId);
    }
    return false;
  }
  public final boolean onChangeFlag(int fieldId) {
    // Only fieldId 0 sets the list-contents bit. Other field ids return false and set nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  public final boolean onChangeListItems(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen in one locked step, so changes arriving during this pass set fresh
    // bits for another rebind instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PriceBookProductCategoryActivity activity = mActivity;
    PriceBookProductCategoryViewModel viewModel = mViewModel;
    androidx.databinding.ObservableArrayList viewModelListItemsList = null;
    LiveData viewModelListItems = null;

    if ((dirtyFlags & 0x1fL) != 0) {
      if (viewModel != null) {
        // read viewModel.listItems
        viewModelListItems = viewModel.getListItems();
      }
      // Registering on every pass keeps slot 1 pointed at the current view model's LiveData. With
      // no view model, null is registered there.
      updateLiveDataRegistration(1, viewModelListItems);

      // The value is cast to ObservableArrayList, so a LiveData holding another type throws here.
      // A null value leaves the list null.
      if (viewModelListItems != null) {
        // read viewModel.listItems.getValue()
        viewModelListItemsList = (androidx.databinding.ObservableArrayList) viewModelListItems.getValue();
      }
      // Observing the list itself means that adds and removes reach onChangeFlag and cause a
      // rebind, not only a new LiveData value.
      updateRegistration(0, viewModelListItemsList);
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      // Passes the activity, the item layout and the item variable name "product" with the current
      // list, which is null when there is no view model or value.
      BindingDefaultRecyclerViewAdapter.XmlAdapter.setBindingRecyclerViewProperties(this.recyclerView, activity, R.layout.view_price_book_product, "product", viewModelListItemsList, null, true, true, null, null, null, true, 2, 10);
    }
  }
  // dirty bits: 0x1 list contents, 0x2 list LiveData, 0x4 activity, 0x8 view model, 0x10 everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
