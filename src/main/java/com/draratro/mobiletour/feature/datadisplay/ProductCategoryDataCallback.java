/*
 * Receives the outcome of the request made by ProductCategoryActivity.loadProductCategory. Data of
 * any kind first clears the recorded CMS failure. Valid data then builds the action bar and binds
 * the page, while invalid data or an error finish the activity. Every path hides the network
 * issues view.
 */
package com.draratro.mobiletour.feature.datadisplay;

import app.remoteconfig.listener.DataCallback;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductCategoryInfo;

public class ProductCategoryDataCallback implements DataCallback {

    public final ProductCategoryActivity activity;

    public ProductCategoryDataCallback(ProductCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(Object dataObject) {
        // The cast relies on the page having been requested as ProductCategoryInfo, and other data
        // would throw before any UI change.
        ProductCategoryInfo productCategoryInfo = (ProductCategoryInfo) dataObject;
        ProductCategoryActivity.getCmsChangesHandler(activity).clearFailure();

        if (productCategoryInfo.isValid()) {
            Logger.debug(ProductCategoryActivity.TAG, "Requesting data received", new Object[0]);
            // handleActionBarCreation runs before bindCategory, which reads the same header bar
            // info while building the description.
            activity.handleActionBarCreation(productCategoryInfo.getHeaderBarInfo());
            activity.bindCategory(productCategoryInfo);
        } else {
            Logger.error(ProductCategoryActivity.TAG, "Missing essential data for ProductCategoryActivity", new Object[0]);
            activity.finish();
        }

        activity.networkIssuesHandler.hide();
    }

    @Override
    public void onError() {
        Logger.debug(ProductCategoryActivity.TAG, "productCategoryInfo was null, %s does not exist in json", new Object[]{activity.refDataName});
        // The failure is recorded through cmsChangesHandler before the activity finishes,
        // mirroring the clearFailure call in onDataReady.
        activity.cmsChangesHandler.handleFailure();
        activity.networkIssuesHandler.hide();
        activity.finish();
    }
}
