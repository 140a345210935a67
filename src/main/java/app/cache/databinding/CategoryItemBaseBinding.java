package app.cache.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookCategoryItemInfo;

/**
 * Layout for an item in the list of Price Book Categories
 */
public abstract class CategoryItemBaseBinding extends ViewDataBinding {
    /**
     * Shown only while the item matches the impersonation
     */
    public final ConstraintLayout container;
    /**
     * Shows the short description of the item
     */
    public final TextView nameView;
    /**
     * The image for the item
     */
    public final ImageView imageView;
    /**
     * Shows the emphasis text of the item
     */
    public final TextView descriptionView;
    /**
     * Shows the title of the item
     */
    public final TextView badgeView;

    /**
     * Set by the subclass; it is not final, so it can be replaced for a recycled list item.
     */
    public PriceBookCategoryItemInfo item;

    /**
     * Three views are taken but not kept as fields: accountCategoryButton, imageView2 and
     * textView3.
     */
    public CategoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton accountCategoryButton, ConstraintLayout container, TextView nameView,
            ImageView imageView, ImageView imageView2, TextView descriptionView, TextView textView3,
            TextView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameView = nameView;
        this.imageView = imageView;
        this.descriptionView = descriptionView;
        this.badgeView = badgeView;
    }
}
