/*
 * Maps inflated data-binding layouts to the binding classes built for them, covering eight
 * layouts. A layout resource id is first turned into a local code from 1 to 8 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then be exactly "layout/<name>_0" before the
 * matching binding is constructed. The multi-view overload checks the tag but has no cases, so it
 * returns null. getLayoutId turns a tag back into a resource id, convertBrIdToString names binding
 * variable ids, and collectDependencies adds the base adapters mapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cache.databinding.DialogButtonsBinding;
import app.cache.databinding.CategoryItemBinding;
import app.cache.databinding.PriceBookProductCategoryBindingImpl;
import app.cache.databinding.PriceBookProductDetailsBindingImpl;
import app.cache.databinding.PriceBookSearchBindingImpl;
import app.cache.databinding.PriceBookSearchItemBinding;
import app.cache.databinding.PromptBinding;
import app.cache.databinding.RegistrationBinding;

import com.draratro.psatour.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class PriceBookBinderMapper extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYPRICEBOOKPRODUCTCATEGORY = 1;

  private static final int LAYOUT_ACTIVITYPRICEBOOKPRODUCTDETAILS = 2;

  private static final int LAYOUT_ACTIVITYPRICEBOOKSEARCH = 3;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 4;

  private static final int LAYOUT_DIALOGFRAGMENTPERMISSION = 5;

  private static final int LAYOUT_DIALOGFRAGMENTSTANDARD = 6;

  private static final int LAYOUT_VIEWPRICEBOOKPRODUCT = 7;

  private static final int LAYOUT_VIEWPRICEBOOKSEARCH = 8;

  /**
   * The initial capacity of 8 matches the eight entries added in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_book_product_category, LAYOUT_ACTIVITYPRICEBOOKPRODUCTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_book_product_details, LAYOUT_ACTIVITYPRICEBOOKPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_book_search, LAYOUT_ACTIVITYPRICEBOOKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_permission, LAYOUT_DIALOGFRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_standard, LAYOUT_DIALOGFRAGMENTSTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_price_book_product, LAYOUT_VIEWPRICEBOOKPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_price_book_search, LAYOUT_VIEWPRICEBOOKSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0, which skips everything and reaches the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag for its layout. For example,
      // "layout/activity_registration_1" reaching the activity_registration case throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRICEBOOKPRODUCTCATEGORY: {
          if("layout/activity_price_book_product_category_0".equals(tag)) {
            return new PriceBookProductCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_book_product_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICEBOOKPRODUCTDETAILS: {
          if("layout/activity_price_book_product_details_0".equals(tag)) {
            return new PriceBookProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_book_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICEBOOKSEARCH: {
          if("layout/activity_price_book_search_0".equals(tag)) {
            return new PriceBookSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_book_search is invalid. Received: " + tag);
        }
        // The class built for each layout is fixed by this switch and does not follow the layout
        // name: activity_registration gives RegistrationBinding, and dialog_fragment_permission
        // gives DialogButtonsBinding.
        case  LAYOUT_ACTIVITYREGISTRATION: {
          if("layout/activity_registration_0".equals(tag)) {
            return new RegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPERMISSION: {
          if("layout/dialog_fragment_permission_0".equals(tag)) {
            return new DialogButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTSTANDARD: {
          if("layout/dialog_fragment_standard_0".equals(tag)) {
            return new PromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_standard is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRICEBOOKPRODUCT: {
          if("layout/view_price_book_product_0".equals(tag)) {
            return new CategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_price_book_product is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRICEBOOKSEARCH: {
          if("layout/view_price_book_search_0".equals(tag)) {
            return new PriceBookSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_price_book_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases here, a known layout with a valid tag still falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds a single dependency mapper, the base adapters one, added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags look like "layout/<name>_0"; only the layouts of this mapper are known.
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 0) {
      return 0;
    }
    // "layout/" holds no underscore, so any underscore found lies at index 7 or later and the
    // substring bounds are valid. Example: "layout/activity_registration_0" gives the name
    // "activity_registration".
    String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
    // names and ids are parallel arrays, so entry i of one must match entry i of the other in both
    // order and count.
    String[] names = {"activity_price_book_product_category", "activity_price_book_product_details",
        "activity_price_book_search", "activity_registration", "dialog_fragment_permission",
        "dialog_fragment_standard", "view_price_book_product", "view_price_book_search"};
    int[] ids = {R.layout.activity_price_book_product_category, R.layout.activity_price_book_product_details,
        R.layout.activity_price_book_search, R.layout.activity_registration, R.layout.dialog_fragment_permission,
        R.layout.dialog_fragment_standard, R.layout.view_price_book_product, R.layout.view_price_book_search};
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(name)) {
        return ids[i];
      }
    }
    // An unknown name returns 0, the same result as a malformed tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only these five variable ids have names here. Any other id returns null.
    switch (id) {
      case com.draratro.mobiletour.BR._all: return "_all";
      case com.draratro.mobiletour.BR.dialog: return "dialog";
      case com.draratro.mobiletour.BR.product: return "product";
      case com.draratro.mobiletour.BR.activity: return "activity";
      case com.draratro.mobiletour.BR.viewModel: return "viewModel";
      default: return null;
    }
  }
}
