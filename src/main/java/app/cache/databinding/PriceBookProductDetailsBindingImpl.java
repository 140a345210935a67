/*
 * Binds the product details layout to a view model's productDetails LiveData. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings takes the bits
 * under the lock and walks productDetails.value down to the product response with a null check at
 * each step. It then updates only the view groups whose mask meets the changed bits. Three
 * observers are kept: the LiveData in slot 0, the pro product shot in slot 1 and the atomized data
 * in slot 2. A change inside either nested object therefore rebinds its own view without a new
 * LiveData value. The shimmer and content layouts get opposite visibilities, depending on whether
 * a details value exists.
 */
package app.cache.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draratro.mobiletour.binding.BindingAdapterMethods;
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsAssets;
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsAtomizedData;
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsResponse;
import com.draratro.mobiletour.feature.pricebook.PriceBookProductDetailsThumbnail;
import com.draratro.mobiletour.feature.pricebook.productDetails.PriceBookProductDetails;
import com.draratro.mobiletour.feature.pricebook.productDetails.PriceBookProductDetailsViewModel;
import com.draratro.psatour.R;

public class PriceBookProductDetailsBindingImpl extends PriceBookProductDetailsBinding {

  /**
   * Ids of views without a binding tag, with their slots 7 to 14 in the 15-slot array. Tagged
   * views occupy slots 0 to 6.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout2, 7);
    sViewsWithIds.put(R.id.nestedScrollView, 8);
    sViewsWithIds.put(R.id.divider1, 9);
    sViewsWithIds.put(R.id.divider2, 10);
    sViewsWithIds.put(R.id.textLayout, 11);
    sViewsWithIds.put(R.id.title_text_view, 12);
    sViewsWithIds.put(R.id.textView2, 13);
    sViewsWithIds.put(R.id.pricing_recycler_view, 14);
  }

  public PriceBookProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private PriceBookProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the count of observed objects, matching the local ids 0 to 2 dispatched in
    // onFieldChange.
    super(bindingComponent, root, 3
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[3]
        , (CoordinatorLayout) bindings[1]
        , (TextView) bindings[5]
        , (View) bindings[9]
        , (View) bindings[10]
        , (ImageView) bindings[4]
        , (DrawerLayout) bindings[0]
        , (NestedScrollView) bindings[8]
        , (RecyclerView) bindings[14]
        , (ShimmerFrameLayout) bindings[2]
        , (ConstraintLayout) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        );
    this.titleView.setTag(null);
    this.contentLayout.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.summaryView.setTag(null);
    this.productImage.setTag(null);
    this.drawerLayout.setTag(null);
    this.shimmerLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Marks only 0x10, which every mask in executeBindings contains, so the next pass refreshes all
   * views.
   */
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
    // Only id 4 is handled here. Any other id is reported as not set, and the value is ignored.
    if (4 == variableId) {
      setViewModel((PriceBookProductDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(PriceBookProductDetailsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is part of every mask in executeBindings, so a new view model refreshes all views
      // on the next pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the productDetails LiveData, slot 1 the product shot and slot 2 the atomized data,
    // as registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeProductDetails(fieldId);
      case 1 :
        return onChangeThumbnail(fieldId);
      case 2 :
        return onChangeAtomizedData(fieldId);
    }
    return false;
  }
  public final boolean onChangeProductDetails(int fieldId) {
    // Only fieldId 0 counts. Other field ids return false and set no bit.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  public final boolean onChangeThumbnail(int fieldId) {
    // Bit 0x2 falls only in mask 0x1b, so a product-shot change reloads the image but leaves the
    // title and summary alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  public final boolean onChangeAtomizedData(int fieldId) {
    // Bit 0x4 falls only in mask 0x1d, so an atomized-data change resets the summary text but
    // leaves the image and title alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags together means a change made during the pass leaves a bit for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelProductDetailsAccountName = null;
    PriceBookProductDetailsAtomizedData viewModelProductDetailsProductDetailsResponseAtomizedData = null;
    PriceBookProductDetailsResponse viewModelProductDetailsProductDetailsResponse = null;
    boolean viewModelProductDetailsNotNull = false;
    LiveData<PriceBookProductDetails> viewModelProductDetails = null;
    PriceBookProductDetails viewModelProductDetailsValue = null;
    PriceBookProductDetailsAssets viewModelProductDetailsProductDetailsResponseDigitalAssetGroups = null;
    PriceBookProductDetailsThumbnail viewModelProductDetailsProductDetailsResponseDigitalAssetGroupsProProductShot = null;
    boolean viewModelProductDetailsNull = false;
    PriceBookProductDetailsViewModel viewModel = mViewModel;
    Spanned viewModelProductDetailsProductDetailsResponseAtomizedDataGetFirstSummary = null;
    String viewModelProductDetailsProductDetailsResponseDigitalAssetGroupsProProductShotGetFirstUrl = null;

    // The LiveData and the response are re-read on any change, because every nested lookup below
    // starts from them.
    if ((dirtyFlags & 0x1fL) != 0) {
      if (viewModel != null) {
        // read viewModel.productDetails
        viewModelProductDetails = viewModel.getProductDetails();
      }
      // Slot 0 follows whichever LiveData the current view model exposes. With no view model, null
      // is registered.
      updateLiveDataRegistration(0, viewModelProductDetails);

      if (viewModelProductDetails != null) {
        // read viewModel.productDetails.value
        viewModelProductDetailsValue = viewModelProductDetails.getValue();
      }
      // Each link is read only when the previous one is non-null, so a missing value leaves every
      // later local at null or false.
      if (viewModelProductDetailsValue != null) {
        // read viewModel.productDetails.value.productDetailsResponse
        viewModelProductDetailsProductDetailsResponse = viewModelProductDetailsValue.getProductDetailsResponse();
      }
      // Mask 0x1d is 0x10+0x8+0x4+0x1. For example, flags of 0x2 alone give 0x2 & 0x1d = 0, so the
      // summary is not touched.
      if ((dirtyFlags & 0x1dL) != 0) {
        if (viewModelProductDetailsProductDetailsResponse != null) {
          // read viewModel.productDetails.value.productDetailsResponse.atomizedData
          viewModelProductDetailsProductDetailsResponseAtomizedData = viewModelProductDetailsProductDetailsResponse.getAtomizedData();
        }
        // Observing the atomized data object lets a change inside it rebind the summary without a
        // new LiveData value.
        updateRegistration(2, viewModelProductDetailsProductDetailsResponseAtomizedData);

        // read viewModel.productDetails.value.productDetailsResponse.atomizedData.firstSummary
        if (viewModelProductDetailsProductDetailsResponseAtomizedData != null) {
          viewModelProductDetailsProductDetailsResponseAtomizedDataGetFirstSummary = viewModelProductDetailsProductDetailsResponseAtomizedData.getFirstSummary();
        }
      }
      // Mask 0x1b is 0x10+0x8+0x2+0x1. Flags of 0x4 alone give 0x4 & 0x1b = 0, so the image is not
      // reloaded when only the atomized data changes.
      if ((dirtyFlags & 0x1bL) != 0) {
        if (viewModelProductDetailsProductDetailsResponse != null) {
          // read viewModel.productDetails.value.productDetailsResponse.digitalAssetGroups
          viewModelProductDetailsProductDetailsResponseDigitalAssetGroups = viewModelProductDetailsProductDetailsResponse.getDigitalAssetGroups();
        }
        if (viewModelProductDetailsProductDetailsResponseDigitalAssetGroups != null) {
          // read viewModel.productDetails.value.productDetailsResponse.digitalAssetGroups.proProductShot
          viewModelProductDetailsProductDetailsResponseDigitalAssetGroupsProProductShot = viewModelProductDetailsProductDetailsResponseDigitalAssetGroups.getProProductShot();
        }
        // Slot 1 observes the product shot found under the asset groups, and its changes reach
        // onChangeThumbnail.
        updateRegistration(1, viewModelProductDetailsProductDetailsResponseDigitalAssetGroupsProProductShot);

        // read viewModel.productDetails.value.productDetailsResponse.digitalAssetGroups.proProductShot.firstUrl
        if (viewModelProductDetailsProductDetailsResponseDigitalAssetGroupsProProductShot != null) {
          viewModelProductDetailsProductDetailsResponseDigitalAssetGroupsProProductShotGetFirstUrl = viewModelProductDetailsProductDetailsResponseDigitalAssetGroupsProProductShot.getFirstUrl();
        }
      }
      // Mask 0x19 is 0x10+0x8+0x1. The title and visibilities depend only on the details value, so
      // changes to the nested objects alone skip them.
      if ((dirtyFlags & 0x19L) != 0) {
        // Both booleans come from the same null test, so the content and shimmer layouts always
        // receive opposite values.
        viewModelProductDetailsNull = viewModelProductDetailsValue == null;
        viewModelProductDetailsNotNull = viewModelProductDetailsValue != null;
        if (viewModelProductDetailsValue != null) {
          // read viewModel.productDetails.value.getAccountName()
          viewModelProductDetailsAccountName = viewModelProductDetailsValue.getAccountName();
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // With no details value the title is set to null rather than kept.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelProductDetailsAccountName);
      this.contentLayout.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(viewModelProductDetailsNotNull));
      this.shimmerLayout.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(viewModelProductDetailsNull));
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, viewModelProductDetailsProductDetailsResponseAtomizedDataGetFirstSummary);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      // Receives the first URL of the product shot, which is null if any link in the chain is
      // missing.
      BindingAdapterMethods.loadImage(this.productImage, viewModelProductDetailsProductDetailsResponseDigitalAssetGroupsProProductShotGetFirstUrl, true, false);
    }
  }
  // dirty bits: 0x1 product details LiveData, 0x2 product shot, 0x4 atomized data, 0x8 view model, 0x10 everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
