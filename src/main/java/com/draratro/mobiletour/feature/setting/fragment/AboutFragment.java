/*
 * Runs the about screen. It inflates the layout, hides the terms-of-service row when its URL
 * string is empty, shows the version on each resume, and watches a gesture view for two hidden
 * swipe sequences. The horizontal sequence opens developer settings, asking for a passcode first
 * when one is configured. The other sequence flips the Firebase flag. Dependencies come from a
 * DrawerSubcomponentImpl wrapped around the host AboutActivity's component. onActivityCreated
 * reads the passcode through the injected cmsCommunicator, so injection must have run by then.
 */
package com.draratro.mobiletour.feature.setting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.DeveloperDialogEvent;
import app.analytics.event.DeveloperSettingsAccessEvent;
import app.analytics.AppStateHelper;
import app.config.ConfigRepository;
import app.remoteconfig.listener.Restartable;
import app.cache.injection.BaseComponentFragment;
import app.drawer.di.DrawerComponent;
import app.drawer.di.NetworkDrawerComponent;
import app.drawer.di.DrawerSubcomponentImpl;
import app.mobile.core.feature.view.gesture.SwipeGestureDetector;
import app.camera.engine.AppComponentImpl;
import app.util.Preconditions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draratro.mobiletour.cms.base.jsonobjects.DeveloperSettingInfo;
import com.draratro.mobiletour.feature.setting.AboutActivity;
import com.draratro.psatour.R;

public class AboutFragment extends BaseComponentFragment {
    public Restartable cmsCommunicator;
    public EventTracker analytics;
    public TextView appTextView;
    /**
     * Stays null unless the config supplies developer settings. A null or empty value makes the
     * horizontal gesture open developer settings directly.
     */
    public String passcode;
    /**
     * Both detectors are created in onCreateView, stopped in onPause and re-armed in onResume by
     * clearing their stopped flag.
     */
    public SwipeGestureDetector horizontalSwipeGestureDetector;
    public SwipeGestureDetector upSwipeGestureDetector;
    public LinearLayout tosLinearLayout;
    public View tosSeparatorView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.about_fragment, container, false);
        ButterKnife.bind(this, inflate);
        // An empty terms URL hides both the row and its separator, so no stray divider is left
        // behind.
        if (TextUtils.isEmpty(getString(R.string.terms_of_service_url))) {
            this.tosLinearLayout.setVisibility(View.GONE);
            this.tosSeparatorView.setVisibility(View.GONE);
        }
        // Hidden gestures: right-left-right opens developer settings, up-right-down toggles Firebase
        this.horizontalSwipeGestureDetector = new SwipeGestureDetector(getActivity(), new SwipeGestureDetector.Direction[]{SwipeGestureDetector.Direction.RIGHT, SwipeGestureDetector.Direction.LEFT, SwipeGestureDetector.Direction.RIGHT}, SwipeGestureDetector.Orientation.HORIZONTAL, new SwipeGestureDetector.OnSwipeListener() {
            @Override
            public void onSwipe() {
                // When a passcode is configured, the gesture logs the dialog event and shows the
                // passcode dialog. The return prevents developer settings from also opening
                // without the passcode.
                if (!TextUtils.isEmpty(passcode)) {
                    analytics.trackEvent(new DeveloperDialogEvent());
                    showPasscodeDialog();
                    return;
                }
                showDeveloperSettings();
            }
        });
        this.upSwipeGestureDetector = new SwipeGestureDetector(getActivity(), new SwipeGestureDetector.Direction[]{SwipeGestureDetector.Direction.UP, SwipeGestureDetector.Direction.RIGHT, SwipeGestureDetector.Direction.DOWN}, null, new SwipeGestureDetector.OnSwipeListener() {
            @Override
            public void onSwipe() {
                boolean isFirebaseEnabled = AppStateHelper.isFirebaseEnabled();
                // Stores the negated current value under "firebase_enabled_key", and the toast
                // reports the new state. For example, if Firebase is enabled, the gesture stores
                // false and shows "Firebase disabled".
                AppStateHelper.setBoolean("firebase_enabled_key", !isFirebaseEnabled);
                Toast.makeText(getActivity(), new StringBuilder("Firebase ").append(!isFirebaseEnabled ? "enabled" : "disabled").append(". This setting will persist until app is restarted.").toString(), 0).show();
            }
        });
        inflate.findViewById(R.id.gestureView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Both detectors see every touch event. Only the horizontal detector's result
                // decides whether the touch is consumed, and the upward detector's result is
                // ignored.
                upSwipeGestureDetector.onTouchEvent(motionEvent);
                return horizontalSwipeGestureDetector.onTouchEvent(motionEvent);
            }
        });
        return inflate;
    }

    /**
     * Detection stops while the fragment is not in the foreground and restarts in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.horizontalSwipeGestureDetector.stop();
        this.upSwipeGestureDetector.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The version text is rewritten from a fixed string on every resume.
        this.appTextView.setText("1.16.0.804");
        // Clearing stopped undoes the stop calls made in onPause, so gestures are detected again.
        this.horizontalSwipeGestureDetector.stopped = false;
        this.upSwipeGestureDetector.stopped = false;
        // Screen reporting is skipped when the fragment is detached from an activity.
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "About", AboutFragment.class.getSimpleName());
        }
    }

    @Override
    public Object useComponent() {
        // The cast requires the host to be an AboutActivity. If its component has not been built
        // yet, this throws before the subcomponent is created.
        DrawerComponent component = ((AboutActivity) getActivity()).getComponent();
        if (component == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(component, DrawerComponent.class);
        return new DrawerSubcomponentImpl(component, null);
    }

    @Override
    public void injectComponent(Object component) {
        DrawerSubcomponentImpl subcomponent = (DrawerSubcomponentImpl) component;
        // Only two dependencies are injected here. Both are reached through the parent
        // NetworkDrawerComponent's app component, so the activity's component type must be
        // NetworkDrawerComponent.
        Restartable communicator = ((AppComponentImpl) ((NetworkDrawerComponent) subcomponent.component).mainAppComponent).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        this.cmsCommunicator = communicator;
        EventTracker tracker = ((AppComponentImpl) ((NetworkDrawerComponent) subcomponent.component).mainAppComponent).getDatabase();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        this.analytics = tracker;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // This cast requires the injected Restartable to be a ConfigRepository. With no developer
        // settings, passcode stays null and the gesture opens developer settings directly.
        DeveloperSettingInfo developerSettings = ((ConfigRepository) this.cmsCommunicator).appConfig.getDeveloperSettings();
        // A null settings object leaves the passcode as it was, which keeps the developer-settings
        // gesture free of a passcode.
        if (developerSettings != null) {
            this.passcode = developerSettings.getPasscode();
        }
    }

    /**
     * Builds the passcode prompt. The OK button compares the typed text with the passcode exactly,
     * logs a success or failure access event, and then either opens developer settings or shows a
     * toast. The dialog is dismissed in both cases. Cancel only dismisses it.
     */
    public final void showPasscodeDialog() {
        final EditText editText = new EditText(getContext());
        editText.setInputType(129);
        editText.setHint("Passcode");
        editText.clearFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Enter Passcode");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setView(editText);
        builder.setPositiveButton(17039370, (dialog, which) -> {
            String enteredPass = editText.getText().toString();
            // passcode is non-null here, because this dialog is shown only after the swipe handler
            // has found it non-empty.
            if (passcode.equals(enteredPass)) {
                analytics.trackEvent(new DeveloperSettingsAccessEvent(true));
                showDeveloperSettings();
            } else {
                Toast.makeText(getContext(), "Incorrect Passcode!", Toast.LENGTH_SHORT).show();
                analytics.trackEvent(new DeveloperSettingsAccessEvent(false));
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(17039360, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Replaces whatever is in the activity's fragment container with DeveloperSettingsFragment.
     * Because the transaction is added to the back stack, Back returns to the about screen.
     */
    public final void showDeveloperSettings() {
        DeveloperSettingsFragment developerSettingsFragment = new DeveloperSettingsFragment();
        FragmentTransaction beginTransaction = getParentFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_container, developerSettingsFragment, "fragment_developer_settings");
        beginTransaction.addToBackStack("about_fragment");
        beginTransaction.commit();
    }
}
