/*
 * Binds the search layout to its view model's listItems. Setters and change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * reads the list out of the LiveData and observes both. It then sets the content and empty layout
 * visibilities and rebinds the recycler view. The visibility pair reacts to list, LiveData and
 * view model changes, while the adapter rebinds on any change, including a new activity.
 */
package app.cache.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.binding.BindingAdapterMethods;
import com.draratro.mobiletour.binding.BindingDefaultRecyclerViewAdapter;
import com.draratro.mobiletour.feature.pricebook.search.PriceBookSearchActivity;
import com.draratro.mobiletour.feature.pricebook.search.PriceBookSearchViewModel;
import com.draratro.psatour.R;

public class PriceBookSearchBindingImpl extends PriceBookSearchBinding {

  /**
   * Maps untagged view ids to slots 5 to 7 of the 8-slot bindings array. Tagged views fill slots 0
   * to 4.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView3, 5);
    sViewsWithIds.put(R.id.no_results_text_view, 6);
    sViewsWithIds.put(R.id.divider, 7);
  }

  public PriceBookSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 8 matches the highest slot index read in the constructor, which is 7, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private PriceBookSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 observed objects are the list in local field 0 and its LiveData in local field 1.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[3]
        , (CoordinatorLayout) bindings[1]
        , (View) bindings[7]
        , (ImageView) bindings[5]
        , (DrawerLayout) bindings[0]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[4]
        );
    this.contentLayout.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.drawerLayout.setTag(null);
    this.emptyLayout.setTag(null);
    this.recyclerView.setTag(null);
    // Keeping the binding on the root under the dataBinding id lets it be fetched back from the
    // view. invalidateAll then schedules the first full bind.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    if (3 == variableId) {
      setActivity((PriceBookSearchActivity) variable);
    }
    else if (4 == variableId) {
      setViewModel((PriceBookSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(PriceBookSearchActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // The activity bit 0x4 is only in mask 0x1f, so a new activity rebinds the adapter but not
      // the visibilities.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(PriceBookSearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the ObservableArrayList and 1 the LiveData holding it. onChangeViewModel is
    // the handler for the LiveData slot.
    switch (localFieldId) {
      case 0 :
        return onChangeFlag(fieldId);
      case 1 :
        return onChangeViewModel(fieldId);
    }
    return false;
  }
  public final boolean onChangeFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewModel(int fieldId) {
    // Only fieldId 0 sets bit 0x2. Any other field id returns false.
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
    synchronized(this) {
      // The flags are taken and zeroed in one locked step, so a change during this pass leaves its
      // bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData viewModelListItems = null;
    PriceBookSearchActivity activity = mActivity;
    PriceBookSearchViewModel viewModel = mViewModel;
    androidx.databinding.ObservableArrayList viewModelListItemsList = null;
    boolean viewModelListItemsListEmpty = false;
    boolean viewModelListItemsListNotEmpty = false;

    if ((dirtyFlags & 0x1fL) != 0) {
      if (viewModel != null) {
        // read viewModel.listItems
        viewModelListItems = viewModel.getListItems();
      }
      // Slot 1 follows the current view model's LiveData, and null is registered there when there
      // is no view model.
      updateLiveDataRegistration(1, viewModelListItems);

      if (viewModelListItems != null) {
        // read viewModel.listItems.value
        viewModelListItemsList = (androidx.databinding.ObservableArrayList) viewModelListItems.getValue();
      }
      // Observing the list lets adds and removes reach onChangeFlag and update both the
      // visibilities and the adapter.
      updateRegistration(0, viewModelListItemsList);
      // Mask 0x1b is 0x10+0x8+0x2+0x1, which leaves out the activity bit 0x4. Setting only the
      // activity gives 0x4 & 0x1b = 0, so the visibilities keep their values.
      if ((dirtyFlags & 0x1bL) != 0) {
        // a missing list counts as not empty
        if (viewModelListItemsList != null) {
          // An empty list gives empty true and not-empty false, and a list with one item gives the
          // reverse.
          viewModelListItemsListEmpty = viewModelListItemsList.isEmpty();
        }
        viewModelListItemsListNotEmpty = !viewModelListItemsListEmpty;
      }
    }

    if ((dirtyFlags & 0x1bL) != 0) {
      // The two layouts always receive opposite booleans, because one is the negation of the
      // other.
      this.contentLayout.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(viewModelListItemsListNotEmpty));
      this.emptyLayout.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(viewModelListItemsListEmpty));
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      // Passes the activity, the search item layout and the variable name "product" with the
      // current list, which may be null.
      BindingDefaultRecyclerViewAdapter.XmlAdapter.setBindingRecyclerViewProperties(this.recyclerView, activity, R.layout.view_price_book_search, "product", viewModelListItemsList, null, true, true, null, null, null, null, null, null);
    }
  }
  // dirty bits: 0x1 list contents, 0x2 list LiveData, 0x4 activity, 0x8 view model, 0x10 everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
