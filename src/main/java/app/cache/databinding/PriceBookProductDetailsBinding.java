/*
 * Declares the binding for the product details layout: the seven views that callers can reach, and
 * the view model whose product details drive them. The constructor passes the root and the
 * observed-object count to ViewDataBinding and keeps those view references as final fields.
 * setViewModel is left to the subclass, which records the model and schedules a rebind.
 */
package app.cache.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draratro.mobiletour.feature.pricebook.productDetails.PriceBookProductDetailsViewModel;

public abstract class PriceBookProductDetailsBinding extends ViewDataBinding {

  public final TextView titleView;
  public final ConstraintLayout contentLayout;
  public final CoordinatorLayout coordinatorLayout;
  public final TextView summaryView;
  public final ImageView productImage;
  public final DrawerLayout drawerLayout;
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Holds the last view model given to setViewModel, and the subclass's executeBindings reads it.
   * It is null until set.
   */
  public PriceBookProductDetailsViewModel mViewModel;

  public PriceBookProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, ConstraintLayout constraintLayout2,
      ConstraintLayout contentLayout, CoordinatorLayout coordinatorLayout, TextView summaryView,
      View divider1, View divider2, ImageView productImage, DrawerLayout drawerLayout,
      NestedScrollView nestedScrollView, RecyclerView pricingRecyclerView,
      ShimmerFrameLayout shimmerLayout, ConstraintLayout textLayout, TextView textView2,
      TextView titleTextView) {
    // ViewDataBinding is constructed first, and the kept views are then fixed for the binding's
    // life.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.summaryView = summaryView;
    this.productImage = productImage;
    this.drawerLayout = drawerLayout;
    this.shimmerLayout = shimmerLayout;
  }

  public abstract void setViewModel(PriceBookProductDetailsViewModel viewModel);
}
