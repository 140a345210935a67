/*
 * Holds the views of a price book search result row and the PriceBookSearchItemInfo it shows. A
 * subclass supplies the views through the constructor and fills them from item when it binds.
 */
package app.cache.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.draratro.mobiletour.feature.pricebook.search.PriceBookSearchItemInfo;

/**
 * Layout for an item in the list of Price Book Search results
 */
public abstract class SearchItemBaseBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    public PriceBookSearchItemInfo item;

    public final TextView textView;

    public final ConstraintLayout container;

    public final ImageView imageView2;

    public final TextView textView4;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots a
     * subclass may register.
     */
    public SearchItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView, View view, MaterialButton accountCategoryButton, ConstraintLayout container,
            ImageView imageView, ImageView imageView2, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.container = container;
        this.imageView2 = imageView2;
        this.textView4 = textView4;
    }
}
