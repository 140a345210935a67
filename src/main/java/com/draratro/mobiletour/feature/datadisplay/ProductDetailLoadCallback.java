/*
 * Applies the CMS result for one product page to the ProductDetailActivity it was built with; the
 * activity creates a new one for each load. onDataReady clears the recorded failure, then either
 * fills each section of the screen from valid data or logs and finishes the activity. onError
 * records a failure and finishes the activity. Both methods end by hiding the network-issues UI.
 * All results go through the activity's public fields, which its onPause, onResume,
 * onCreateOptionsMenu and promo click read later.
 */
package com.draratro.mobiletour.feature.datadisplay;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.remoteconfig.listener.DataCallback;
import app.util.Preconditions;
import app.util.HtmlListTagHandler;
import app.util.TextFormatter;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductDetailsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.psatour.R;

/**
 * 각각의 제품 세부 Activity 에 대한 cms 데이터를 로드하는 콜백
 */
public class ProductDetailLoadCallback implements DataCallback {
    /**
     * 자신의 Activity 를 가리키는 변수
     */
    private final ProductDetailActivity activity;

    /**
     * ProductDetailLoadCallback 생성자
     * @param activity 데이터를 표시할 Activity.
     */
    public ProductDetailLoadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * cms 데이터를 가져와서 UI 요소에 설정 및 ActionBar, 공유 작업 구성
     * @param result 결과 객체
     * @see ProductDetailsInfo
     */
    @Override
    public void onDataReady(Object result) {
        // result must be a ProductDetailsInfo, the class that loadProductDetails asks for; any
        // other type fails at this cast.
        ProductDetailsInfo productDetailsInfo = (ProductDetailsInfo) result;
        // The failure is cleared before the validity check, so even invalid data clears it.
        activity.cmsChangesHandler.clearFailure();
        if (productDetailsInfo.isValid()) {
            // Stored first, so the promo click and a later options menu see the new details.
            activity.productDetails = productDetailsInfo;
            activity.handleActionBarCreation(productDetailsInfo.getHeaderBarInfo());
            activity.setTextOrHide(activity.bannerTitle, productDetailsInfo.getTitle());
            activity.setTextOrHide(activity.shortDescriptionTextView, productDetailsInfo.getShortDescription());
            activity.setTextOrHide(activity.emphasisTextView, productDetailsInfo.getEmphasisText());
            // Handle description ExpandableTextView
            SpannableStringBuilder description = TextFormatter.format(activity, productDetailsInfo.getDescription(), activity.descriptionExpandText,
                    TextFormatter.FormatOption.OPTIONAL, activity.getTitle().toString());
            activity.descriptionExpandText.setText(description);
            // The inner R.id.expandable_text view is the one that displays the text, so link
            // movement is set on it to make its links respond to taps.
            TextView descriptionText = (TextView) activity.descriptionExpandText.findViewById(R.id.expandable_text);
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

            // Format the bullet points, handle the bullet expand view
            String bullets = productDetailsInfo.getBullets();
            if (!TextUtils.isEmpty(bullets)) {
                // String.split drops trailing empty strings, so "A\nB\n" gives two items. After
                // each line passes through escapeHtml, the builder produces "<ul><li> A</li><li>
                // B</li></ul>".
                String[] splitBullets = bullets.split("\\n");
                StringBuilder htmlLabel = new StringBuilder("<ul>");
                for (String line : splitBullets) {
                    htmlLabel.append("<li> ").append(Preconditions.escapeHtml(line)).append("</li>");
                }

                htmlLabel.append("</ul>");
                String htmlBullets = htmlLabel.toString();
                // The ul and li markup is converted with HtmlListTagHandler supplied as the tag
                // handler.
                CharSequence formattedBullets = Preconditions.fromHtml(htmlBullets, 0, new HtmlListTagHandler());
                activity.bulletsExpandText.setText(formattedBullets);
                TextView bulletText = (TextView) activity.bulletsExpandText.findViewById(R.id.expandable_text);
                bulletText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Empty or null bullets hide the whole expandable view.
                activity.bulletsExpandText.setVisibility(View.GONE);
            }

            FabButtonInfo fabInfo = productDetailsInfo.getFabButton();
            activity.fabButton.setUp(fabInfo, activity.clickActionFactory, activity.fabActionHandler, activity.resourceRetriever);

            // All three promotion fields must be non-empty for the block to show; one empty field
            // hides the header, body and button together. For example, a name and header with an
            // empty link hide all three, so the button cannot be tapped.
            if (TextUtils.isEmpty(productDetailsInfo.getPromotionName()) || TextUtils.isEmpty(productDetailsInfo.getPromotionLink())
                    || TextUtils.isEmpty(productDetailsInfo.getPromotionHeader())) {
                activity.promoHeader.setVisibility(View.GONE);
                activity.promoBody.setVisibility(View.GONE);
                activity.promoButton.setVisibility(View.GONE);
            } else {
                activity.promoBody.setText(productDetailsInfo.getPromotionName());
                activity.promoHeader.setText(productDetailsInfo.getPromotionHeader());
                activity.promoButton.setText(R.string.promo_button);
            }

            ListItemsInfo firstViewList = productDetailsInfo.getFirstListItems();
            ListItemsInfo secondViewList = productDetailsInfo.getSecondListItems();
            activity.setupGridList(firstViewList, activity.firstListHeader, activity.firstListView, 2);
            activity.setupGridList(secondViewList, activity.secondListHeader, activity.secondListView, 3);

            MediaInfo mediaInfo = productDetailsInfo.getMedia();
            // The presenter is stored before its view is built, so onPause and onResume can pause
            // and resume playback. The view may be null, and then nothing is added. A later bind
            // stops the earlier banner and replaces its view.
            if (activity.mediaPresenter != null) {
                activity.mediaPresenter.setPlaying(false);
            }
            activity.mediaPresenter = activity.mediaDetector.createMediaView(mediaInfo, true);
            View mediaView = activity.mediaPresenter.createView(activity, productDetailsInfo.getMediaAccessibilityText(), 512.0F);
            activity.bannerMediaContainer.removeAllViews();
            if (mediaView != null) {
                activity.bannerMediaContainer.addView(mediaView);
            }

            // Only the non-shareable branch rebuilds the menu; a shareable result leaves
            // showShareMenu as it was.
            if (productDetailsInfo.isShareable()) {
                String subject = productDetailsInfo.getShareSubject();
                String url = productDetailsInfo.getShareUrl();
                // If the data arrives before the options menu has created the provider, the menu
                // sets the share intent when it is made.
                if (activity.shareActionProvider != null) {
                    Logger.debug(ProductDetailActivity.TAG, "Creating share intent: Subject: " + subject + ", Url: " + url, new Object[0]);
                    activity.setShareIntent(subject, url);
                }
            }  else {
                // Cleared here and read by onCreateOptionsMenu, which invalidateOptionsMenu makes
                // run again so the item is hidden.
                activity.showShareMenu = false;
                activity.invalidateOptionsMenu();
            }
        } else {
            // Invalid data closes the screen instead of showing a partly filled layout.
            Logger.error(ProductDetailActivity.TAG, "Missing essential data for ProductDetailActivity", new Object[0]);
            activity.finish();
        }
        // Runs on both the valid and the invalid path.
        activity.networkIssuesHandler.hide();
    }

    /**
     * cms 데이터를 가져오는데 오류가 발생한 경우 처리
     */
    @Override
    public void onError() {
        // Logs the page key held in refDataName.
        Logger.debug(ProductDetailActivity.TAG, "productCategoryInfo was missing fields: %s", new Object[]{activity.refDataName});
        // The failure recorded here is cleared by clearFailure at the start of the next
        // onDataReady.
        activity.cmsChangesHandler.handleFailure();
        activity.networkIssuesHandler.hide();
        activity.finish();
    }
}
