/*
 * Handles the CMS answer for the page requested by loadInterestPoints and feeds it into the
 * activity. With data it clears the failure state, stores the header media URI and hands the
 * interest points to the marker loader, or logs, reports a failure and finishes when the page has
 * no point list. On error it hides the network issues view and finishes the activity.
 */
package com.draratro.mobiletour.feature.dorsavia;

import app.remoteconfig.listener.DataCallback;
import app.dorsavia.InterestPointsUpdater;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.InterestPointDataInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;

import java.util.ArrayList;

public class InterestPointDataCallback implements DataCallback {
    public final DorsaViaActivity activity;

    public InterestPointDataCallback(DorsaViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(Object dataObject) {
        final InterestPointDataInfo data = (InterestPointDataInfo) dataObject;

        activity.cmsChangesHandler.clearFailure();
        // The stored URI is what onStart and retryClicked later pass to loadMedia.
        activity.headerMediaUri = activity.resourceRetriever.getDisplayUri(data.getHeaderMedia());

        final ArrayList<InterestPointInfo> interestPoints = data.getInterestPointList();

        if (interestPoints != null) {
            // The updater gets this callback, the page data and the point list.
            activity.interestPointLoader.loadMarkers(interestPoints, new InterestPointsUpdater(this, data, interestPoints));
        } else {
            Logger.error(DorsaViaActivity.TAG, "Not a valid 360 page category: " + activity.refFeatureName, new Object[0]);
            activity.cmsChangesHandler.handleFailure();
            activity.finish();
        }

        // The network issues view is hidden in both branches, including after finish has been
        // called.
        activity.networkIssuesHandler.hide();
    }

    @Override
    public void onError() {
        activity.networkIssuesHandler.hide();
        activity.finish();
    }
}
