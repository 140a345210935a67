/*
 * Holds views of the search filter layout for code that works with them directly. Six of the views
 * passed in are kept as public final fields: the title, subtitle, empty and error texts, and the
 * coordinator and drawer layouts. No layout variables, setters or observers are declared here, so
 * nothing in this class updates those views.
 */
package app.cache.databinding;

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

public abstract class PriceBookSearchFilterBinding extends ViewDataBinding {

  public final TextView titleView;
  public final CoordinatorLayout coordinatorLayout;
  public final TextView subtitleView;
  public final DrawerLayout drawerLayout;
  public final TextView emptyView;
  public final TextView errorView;

  public PriceBookSearchFilterBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RecyclerView accountsRecyclerView, TextView categoryLabel,
      TextView titleView, CoordinatorLayout coordinatorLayout, TextView subtitleView,
      EditText editTextPaddingMinimum, EditText editTextPrice, EditText editTextPriceTitle,
      EditText editTextProductCategory, EditText editTextProductTitle,
      EditText editTextSecondPrice, EditText editTextQuantity, EditText editTextRetailer,
      EditText editTextSearch, Spinner sortBy, Spinner spinner, DrawerLayout drawerLayout,
      AppCompatCheckBox tcamCheckBox, AppCompatCheckBox ugCheckBox, ProgressBar progressBar,
      RelativeLayout progressLayout, TextView saveFilter, NestedScrollView searchFilterLayout,
      Spinner spinnerCountries, Button submitFilter, TextView emptyView, TextView errorView) {
    // ViewDataBinding is constructed first. The kept view references are then fixed as final
    // fields for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.coordinatorLayout = coordinatorLayout;
    this.subtitleView = subtitleView;
    this.drawerLayout = drawerLayout;
    this.emptyView = emptyView;
    this.errorView = errorView;
  }

}
