/*
 * Moves the shared state field of CompanyInformationActivity from O to N, so StateNHandler can act
 * next. In any other state, or while the activity is finishing, it does nothing.
 */
package app.feature.companyinfo;

import ads.bridge.Logger;
import com.tour.app.feature.cardlist.ui.listener.StateHandler;

import com.draratro.mobiletour.feature.companyinformation.CompanyInformationActivity;

public class StateOHandler implements StateHandler {
    public final CompanyInformationActivity activity;

    public StateOHandler(CompanyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged() {
        if (!activity.isFinishing() && (activity.state == CompanyInformationActivity.State.O)) {
            Logger.debug(CompanyInformationActivity.TAG, "State O");
            activity.state = CompanyInformationActivity.State.N;
        }
    }
}
