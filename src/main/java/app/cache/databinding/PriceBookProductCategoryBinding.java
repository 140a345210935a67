/*
 * Declares the binding for the product category layout: three view references that callers can
 * reach, plus the activity and view model that feed it. The constructor hands the root and the
 * observed-object count to ViewDataBinding and keeps the views. The two abstract setters are where
 * a subclass records a new variable and schedules a rebind.
 */
package app.cache.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookProductCategoryActivity;
import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookProductCategoryViewModel;

public abstract class PriceBookProductCategoryBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final CoordinatorLayout coordinatorLayout;
  public final DrawerLayout drawerLayout;

  /**
   * Hold the values last passed to the setters, and executeBindings in the subclass reads them.
   * Both are null until set.
   */
  public PriceBookProductCategoryActivity mActivity;
  public PriceBookProductCategoryViewModel mViewModel;

  public PriceBookProductCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout,
      DrawerLayout drawerLayout, NestedScrollView nestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
  }

  public abstract void setActivity(PriceBookProductCategoryActivity activity);

  public abstract void setViewModel(PriceBookProductCategoryViewModel viewModel);
}
