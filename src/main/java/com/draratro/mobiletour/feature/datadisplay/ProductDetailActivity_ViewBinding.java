/*
 * Binds ProductDetailActivity's views from the inflated layout into its fields, with one required
 * lookup per field, and wires the promo button's click to onPromoButtonClick. Each lookup throws
 * an exception naming the quoted field when the id is missing from the source or the view has
 * another type. The product detail layout must therefore contain all of them.
 */
package com.draratro.mobiletour.feature.datadisplay;

import android.view.View;
import android.widget.Button;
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife.bind in ProductDetailActivity.onCreate creates this class and passes in the activity
 * and the view to search.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * ProductDetailActivity_ViewBinding 생성자
     * @param target  타겟 ProductDetailActivity 인스턴스
     * @param source  소스 뷰 객체
     */
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        target.drawerLayout = Utils.findRequiredViewAsType(source,
                R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navListView = Utils.findRequiredViewAsType(source,
                R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
        target.navContainer = Utils.findRequiredViewAsType(source,
                R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
        // setupGridList later sets up the first and second list views as grids of 2 and 3 columns,
        // and hides each one with its header when its list is empty.
        target.firstListHeader = Utils.findRequiredViewAsType(source,
                R.id.first_list_header, "field 'firstListHeader'", TextView.class);
        target.firstListView = Utils.findRequiredViewAsType(source,
                R.id.first_list_view,"field 'firstListView'", RecyclerView.class);
        target.secondListHeader = Utils.findRequiredViewAsType(source,
                R.id.second_list_header,"field 'secondListHeader'",TextView.class);
        target.secondListView = Utils.findRequiredViewAsType(source,
                R.id.second_list_view,"field 'secondListView'",RecyclerView.class);
        target.shortDescriptionTextView = Utils.findRequiredViewAsType(source,
                R.id.short_description,"field 'shortDescriptionTextView'",TextView.class);
        // Both ExpandableTextViews hold an inner R.id.expandable_text view, which the load
        // callback finds so it can make links tappable.
        target.bulletsExpandText = Utils.findRequiredViewAsType(source,
                R.id.bullets_textview,"field 'bulletsExpandText'",ExpandableTextView.class);
        target.descriptionExpandText = Utils.findRequiredViewAsType(source,
                R.id.description,"field 'descriptionExpandText'",ExpandableTextView.class);
        target.fabButton = Utils.findRequiredViewAsType(source,
                R.id.fab_button,"field 'fabButton'",FabButton.class);
        target.bannerMediaContainer = Utils.findRequiredViewAsType(source,
                R.id.banner_image,"field 'bannerMediaContainer'",FrameLayout.class);
        target.bannerTitle = Utils.findRequiredViewAsType(source,
                R.id.banner_title,"field 'bannerTitle'",TextView.class);
        target.promoHeader = Utils.findRequiredViewAsType(source,
                R.id.promo_header, "field 'promoHeader'", TextView.class);
        // The promo button is found as a plain View first, so the same instance can be cast into
        // the field and also given the click listener. The description names both the field and
        // the method, so the error for a missing view mentions both.
        View view = Utils.findRequiredView(source,
                R.id.promo_button,"field 'promoButton' and method 'onPromoButtonClick'");
        target.promoButton = Utils.castView(view, R.id.promo_button,
                "field 'promoButton'", Button.class);
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
        // posted reset, so a quick double tap calls onPromoButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPromoButtonClick();
            }
        });
        target.promoBody = Utils.findRequiredViewAsType(source,
                R.id.promo_body, "field 'promoBody'", TextView.class);
        target.emphasisTextView = Utils.findRequiredViewAsType(source,
                R.id.emphasis_text, "field 'emphasisTextView'", TextView.class);
        // onCreate anchors the network-issues UI to this coordinator layout.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source,
                R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
    }
}
