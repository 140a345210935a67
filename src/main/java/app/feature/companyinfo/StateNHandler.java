/*
 * Moves the shared state field of CompanyInformationActivity from N to Y, so SecretSauceHandler
 * can act on Y next. In any other state, or while the activity is finishing, it does nothing.
 */
package app.feature.companyinfo;

import ads.bridge.Logger;
import com.tour.app.feature.cardlist.ui.listener.StateHandler;

import com.draratro.mobiletour.feature.companyinformation.CompanyInformationActivity;

public class StateNHandler implements StateHandler {
    public final CompanyInformationActivity activity;

    public StateNHandler(CompanyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged() {
        if (!activity.isFinishing() && (activity.state == CompanyInformationActivity.State.N)) {
            Logger.debug(CompanyInformationActivity.TAG, "State N");
            activity.state = CompanyInformationActivity.State.Y;
        }
    }
}
