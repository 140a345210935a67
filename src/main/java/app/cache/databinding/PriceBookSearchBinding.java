/*
 * Declares the binding for the search layout: five view references that callers can reach, plus
 * the activity and view model that feed it. The constructor passes the root and the
 * observed-object count to ViewDataBinding and keeps those views. The abstract setters let the
 * subclass record each variable and schedule a rebind.
 */
package app.cache.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.feature.pricebook.search.PriceBookSearchActivity;
import com.draratro.mobiletour.feature.pricebook.search.PriceBookSearchViewModel;

public abstract class PriceBookSearchBinding extends ViewDataBinding {

  public final ConstraintLayout contentLayout;
  public final CoordinatorLayout coordinatorLayout;
  public final DrawerLayout drawerLayout;
  public final ConstraintLayout emptyLayout;
  public final RecyclerView recyclerView;

  /**
   * Hold the values last given to setActivity and setViewModel. executeBindings reads these
   * fields, and both are null until set.
   */
  public PriceBookSearchActivity mActivity;
  public PriceBookSearchViewModel mViewModel;

  public PriceBookSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, CoordinatorLayout coordinatorLayout,
      View divider, ImageView imageView3, DrawerLayout drawerLayout, TextView noResultsTextView,
      ConstraintLayout emptyLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setActivity(PriceBookSearchActivity activity);

  public abstract void setViewModel(PriceBookSearchViewModel viewModel);
}
