/*
 * Tour stop fragment used for previews. newInstance packs the stop feature name, the tour feature
 * name and the just-show-data flag into the fragment arguments. onResume hides the next-stop
 * layout and the cancel-tour button.
 */
package belnoria.listener;

import android.os.Bundle;
import android.view.View;

import com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment.GenericBelnoRiaFragment;

public class PreviewBelnoRiaFragment extends GenericBelnoRiaFragment
{
    /**
     * An empty tourRefFeatureName is stored as given; BelnoRiaIntentHandler passes an empty string
     * here when no tour stop is current.
     */
    public static GenericBelnoRiaFragment newInstance(String belnoRiaRefFeatureName, String tourRefFeatureName, boolean justShowData) {
        Bundle args = new Bundle();
        args.putString("tour_stop_ref_feature_name", belnoRiaRefFeatureName);
        args.putBoolean("just_show_data", justShowData);
        args.putString("tour_ref_feature_name", tourRefFeatureName);
        PreviewBelnoRiaFragment fragment = new PreviewBelnoRiaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These views are hidden after super.onResume, so any visibility the base class sets
        // during resume is overridden each time the fragment resumes.
        this.fenbeLixTourNextLayout.setVisibility(View.GONE);
        this.cancelTourButton.setVisibility(View.GONE);
    }
}
