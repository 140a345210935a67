/*
 * Final step of the activity's state chain S→O→N→Y. When the activity is in state Y and not
 * finishing, it shows a DevCreditDialog and sets the state back to S, so the chain can run again.
 */
package app.feature.companyinfo;

import ads.bridge.Logger;
import com.tour.app.feature.cardlist.ui.listener.StateHandler;

import com.draratro.mobiletour.feature.companyinformation.CompanyInformationActivity;
import com.draratro.mobiletour.feature.companyinformation.DevCreditDialog;

public class SecretSauceHandler implements StateHandler {
    public final CompanyInformationActivity activity;

    public SecretSauceHandler(CompanyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged() {
        // The isFinishing check keeps the dialog from being shown on an activity that is closing.
        if (!activity.isFinishing() && (activity.state == CompanyInformationActivity.State.Y)) {
            Logger.debug(CompanyInformationActivity.TAG, "Super Secret Sauce Activated!");

            final DevCreditDialog devCreditDialog = new DevCreditDialog();
            devCreditDialog.show(activity.getSupportFragmentManager(), "DEV_CREDIT");
            activity.state = CompanyInformationActivity.State.S;
        }
    }
}
