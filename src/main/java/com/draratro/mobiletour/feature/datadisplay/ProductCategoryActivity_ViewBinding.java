/*
 * Copies the views of an inflated product-category layout into a ProductCategoryActivity's fields,
 * with one required lookup per field, all inside the constructor. ButterKnife's
 * Utils.findRequiredViewAsType throws an exception naming the quoted field when an id is absent
 * from the source view or the view found has a different type. The layout must therefore hold
 * every id listed here.
 */
package com.draratro.mobiletour.feature.datadisplay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.draratro.mobiletour.common.ui.FabButton;
import com.draratro.psatour.R;
import butterknife.internal.Utils;


/**
 * ButterKnife.bind creates this class from its name pattern and passes in the activity and the
 * view to search; the class keeps no fields of its own after construction.
 */
public class ProductCategoryActivity_ViewBinding implements Unbinder {
    /**
     * ProductCategoryActivity_ViewBinding 생성자
     * @param target  타겟 제품 카테고리 활동 인스턴스
     * @param source  소스 뷰 객체
     */
    public ProductCategoryActivity_ViewBinding(ProductCategoryActivity target, View source) {
        target.descriptionExpandableTextView = Utils.findRequiredViewAsType(source,
                R.id.category_description, "field 'descriptionExpandableTextView'", ExpandableTextView.class);
        // R.id.expandable_text is the id of the text view inside an ExpandableTextView. The lookup
        // searches the whole source, so it returns the first view with that id in layout order.
        target.descriptionTextView = Utils.findRequiredViewAsType(source,
                R.id.expandable_text, "field 'descriptionTextView'", TextView.class);
        target.shortDescriptionTextView = Utils.findRequiredViewAsType(source,
                R.id.short_description, "field 'shortDescriptionTextView'", TextView.class);
        target.fabButton = Utils.findRequiredViewAsType(source,
                R.id.fab_button, "field 'fabButton'", FabButton.class);
        target.recyclerViewHeader = Utils.findRequiredViewAsType(source,
                R.id.featured_products, "field 'recyclerViewHeader'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.grid_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source,
                R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source,
                R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
        target.navContainer = Utils.findRequiredViewAsType(source,
                R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
        target.bannerNameTextView = Utils.findRequiredViewAsType(source,
                R.id.banner_title, "field 'bannerNameTextView'", TextView.class);
        // bannerMediaContainer is typed as a FrameLayout, so the media view built for the banner
        // can be added into it as a child.
        target.bannerMediaContainer = Utils.findRequiredViewAsType(source,
                R.id.banner_image, "field 'bannerMediaContainer'", FrameLayout.class);
        target.externalUrlLink = Utils.findRequiredViewAsType(source,
                R.id.external_url_link, "field 'externalUrlLink'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source,
                R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
    }
}
