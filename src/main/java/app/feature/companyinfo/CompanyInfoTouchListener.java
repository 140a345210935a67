/*
 * Forwards every touch event on the view to four gesture detectors held by
 * CompanyInformationActivity. The first three are fed only for their side effects. The horizontal
 * detector's result alone decides whether the touch is reported as consumed.
 */
package app.feature.companyinfo;

import android.view.MotionEvent;
import android.view.View;

import com.draratro.mobiletour.feature.companyinformation.CompanyInformationActivity;

public class CompanyInfoTouchListener implements View.OnTouchListener {
    public final CompanyInformationActivity activity;

    public CompanyInfoTouchListener(CompanyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.fourWayGesture.onTouchEvent(event);
        activity.upRightGesture.onTouchEvent(event);
        activity.downRightGesture.onTouchEvent(event);

        return activity.horizontalGesture.onTouchEvent(event);
    }
}
