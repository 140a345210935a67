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

import f.b.b;
import f.b.c_2;

/**
 * Binds the product detail layout into the activity's fields and wires the promo button's click to
 * onPromoButtonClick.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * ProductDetailActivity_ViewBinding 생성자
     * @param target  타겟 ProductDetailActivity 인스턴스
     * @param source  소스 뷰 객체
     */
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        target.drawerLayout = c_2.b(source,
                R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navListView = c_2.b(source,
                R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
        target.navContainer = c_2.b(source,
                R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
        target.firstListHeader = c_2.b(source,
                R.id.first_list_header, "field 'firstListHeader'", TextView.class);
        target.firstListView = c_2.b(source,
                R.id.first_list_view,"field 'firstListView'", RecyclerView.class);
        target.secondListHeader = c_2.b(source,
                R.id.second_list_header,"field 'secondListHeader'",TextView.class);
        target.secondListView = c_2.b(source,
                R.id.second_list_view,"field 'secondListView'",RecyclerView.class);
        target.shortDescriptionTextView = c_2.b(source,
                R.id.short_description,"field 'shortDescriptionTextView'",TextView.class);
        target.bulletsExpandText = c_2.b(source,
                R.id.bullets_textview,"field 'bulletsExpandText'",ExpandableTextView.class);
        target.descriptionExpandText = c_2.b(source,
                R.id.description,"field 'descriptionExpandText'",ExpandableTextView.class);
        target.fabButton = c_2.b(source,
                R.id.fab_button,"field 'fabButton'",FabButton.class);
        target.bannerMediaContainer = c_2.b(source,
                R.id.banner_image,"field 'bannerMediaContainer'",FrameLayout.class);
        target.bannerTitle = c_2.b(source,
                R.id.banner_title,"field 'bannerTitle'",TextView.class);
        target.promoHeader = c_2.b(source,
                R.id.promo_header, "field 'promoHeader'", TextView.class);
        // The promo button view is looked up once and reused for both the field and the click
        // listener. That is why its message names both the field and the method.
        View view = c_2.a(source,
                R.id.promo_button,"field 'promoButton' and method 'onPromoButtonClick'");
        target.promoButton = c_2.a(view, R.id.promo_button,
                "field 'promoButton'", Button.class);
        // The listener reads target at click time, so a click before the details load reaches the
        // null check in onPromoButtonClick.
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View clicked) {
                target.onPromoButtonClick();
            }
        });
        target.promoBody = c_2.b(source,
                R.id.promo_body, "field 'promoBody'", TextView.class);
        target.emphasisTextView = c_2.b(source,
                R.id.emphasis_text, "field 'emphasisTextView'", TextView.class);
        target.coordinatorLayout = c_2.b(source,
                R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }
}
