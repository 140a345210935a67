/*
 * Shows one company information feature. It takes its collaborators from the application component
 * and asks the config repository for the feature named by the ref_feature_key intent extra. Once
 * the data arrives, it fills the media area, three texts and two optional links; invalid data or a
 * load error closes the screen. Four gesture listeners are built from fixed direction sequences,
 * each with a handler that receives this activity, and the state field goes back to S on every
 * pause and resume. View fields are bound in onCreate, and the media view exists only after valid
 * data loads.
 */
package com.draratro.mobiletour.feature.companyinformation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.core.base.ui.cardlist.gesture.GestureListener;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.clickaction.BaseClickAction;
import app.config.ConfigRepository;
import app.feature.companyinfo.StateNHandler;
import app.feature.companyinfo.StateOHandler;
import app.feature.companyinfo.StateSHandler;
import app.feature.companyinfo.SecretSauceHandler;
import app.feature.companyinfo.CompanyInfoTouchListener;
import app.feature.companyinfo.state.CompanyInfoState;
import app.feature.companyinfo.state.CompanyInfoStateImpl;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.util.TextFormatter;
import ads.bridge.Logger;
import dagger.internal.Preconditions;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CompanyInformationInfo;
import com.draratro.mobiletour.common.ui.UnderlineTextView;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;
import com.draratro.psatour.R;

/**
 * "Company information" screen
 */
public class CompanyInformationActivity extends CustomDaggerAppCompatActivity<CompanyInfoState> {
    public enum State {S, O, N, Y}

    /**
     * Public and not final, so the handlers and the touch listener, which all receive this
     * activity, can read or change it.
     */
    public State state = State.S;
    public final static String TAG = CompanyInformationActivity.class.getSimpleName();

    /**
     * Public so the generated binding class can assign them directly; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    public FrameLayout mediaContainer;
    public UnderlineTextView titleTextView;
    public TextView shortDescriptionTextView;
    public TextView descriptionTextView;
    public TextView linkLabel;
    public TextView linkButton;
    public TextView buttonLabel;
    public AppCompatButton companyButton;

    /**
     * Set only by injectComponent. onCreate casts dataProvider to ConfigRepository, so the
     * injected Restartable must also be one or that cast throws ClassCastException.
     */
    public ActivityRestarter loader;
    public Restartable dataProvider;
    public ClickActionFactory actionHandler;
    public MediaViewFactory mediaFactory;

    // Touch gesture sequences on the media area that step through the State values
    public GestureListener horizontalGesture, fourWayGesture,
            upRightGesture, downRightGesture;

    /**
     * Null until onDataReady receives valid data, and it stays null if the data is invalid.
     */
    public MediaView mediaView;

    @Override
    public CompanyInfoState useComponent() {
        // The application must be MainApplication or this cast throws ClassCastException.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new CompanyInfoStateImpl(appComponent);
    }

    @Override
    public void injectComponent(CompanyInfoState component) {
        // Casts down to the concrete types to reach dataSource; each getter's result is checked,
        // and a null result throws NullPointerException with the given message.
        CompanyInfoStateImpl componentImpl = (CompanyInfoStateImpl) component;
        ClickActionFactory clickActionFactory = ((AppComponentImpl) componentImpl.dataSource).getSettings();
        Preconditions.checkNotNull(clickActionFactory, "Cannot return null from a non-@Nullable component method");
        actionHandler = clickActionFactory;
        ActivityRestarter activityRestarter = ((AppComponentImpl) componentImpl.dataSource).getTracker();
        Preconditions.checkNotNull(activityRestarter, "Cannot return null from a non-@Nullable component method");
        loader = activityRestarter;
        Restartable restartable = ((AppComponentImpl) componentImpl.dataSource).getSession();
        Preconditions.checkNotNull(restartable, "Cannot return null from a non-@Nullable component method");
        dataProvider = restartable;
        MediaViewFactory mediaViewFactory = ((AppComponentImpl) componentImpl.dataSource).getRetrofit();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        mediaFactory = mediaViewFactory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_information_activity);
        // Binding must follow setContentView because it looks up views by id in the inflated
        // layout.
        ButterKnife.bind(this);

        // Null when the launching intent carried no such extra; it is passed to loadFeature
        // unchanged.
        String ref_feature_key = getIntent().getStringExtra("ref_feature_key");

        DataCallback<CompanyInformationInfo> dataCallback = new DataCallback<CompanyInformationInfo>() {

            @Override
            public void onDataReady(CompanyInformationInfo data) {
                // Clears any earlier failure first, on both the valid and the invalid branch.
                loader.clearFailure();
                if (data.isValid()) {

                    // The created media view is kept in a field so onPause and onResume can stop
                    // and restart its playback.
                    mediaView = mediaFactory.createMediaView(data.getMedia(), true);
                    View w = mediaView.createView(CompanyInformationActivity.this, data.getMediaAccessibilityText(), 1.33F);
                    mediaContainer.addView(w);
                    TextFormatter.setText(CompanyInformationActivity.this, data.getTitle(), titleTextView, TextFormatter.FormatOption.OPTIONAL);
                    TextFormatter.setText(CompanyInformationActivity.this, data.getShortDescription(), shortDescriptionTextView, TextFormatter.FormatOption.OPTIONAL);
                    TextFormatter.setText(CompanyInformationActivity.this, data.getDescription(), descriptionTextView, TextFormatter.FormatOption.OPTIONAL);

                    // Called once for the inline link pair and once for the button pair; each pair
                    // hides itself when its label is empty or its link info is missing.
                    bindLink(data.getLinkLabel(), data.getLink(), linkLabel, linkButton);
                    bindLink(data.getButtonLabel(), data.getButton(), buttonLabel, companyButton);
                } else {
                    // Invalid data is logged and the screen closes without showing any content.
                    Logger.error(TAG, "Missing essential data for CompanyInformationActivity", new Object[0]);
                    finish();
                }
            }

            @Override
            public void onError() {
                // Reports the failure to the restarter before closing the screen.
                loader.handleFailure();
                finish();
            }
        };

        ((ConfigRepository) dataProvider).loadFeature(ref_feature_key, CompanyInformationInfo.class, dataCallback);

        // Only this listener passes an orientation; the other three pass null.
        horizontalGesture = new GestureListener(
                this, new GestureListener.Direction[]{GestureListener.Direction.LEFT, GestureListener.Direction.RIGHT,
                GestureListener.Direction.LEFT}, GestureListener.Orientation.HORIZONTAL, new StateSHandler(this));
        fourWayGesture = new GestureListener(this,
                new GestureListener.Direction[]{GestureListener.Direction.LEFT, GestureListener.Direction.DOWN,
                        GestureListener.Direction.RIGHT, GestureListener.Direction.UP}, null, new StateOHandler(this));
        upRightGesture = new GestureListener(this,
                new GestureListener.Direction[]{GestureListener.Direction.UP, GestureListener.Direction.RIGHT,
                        GestureListener.Direction.DOWN}, null, new StateNHandler(this));
        downRightGesture = new GestureListener(this,
                new GestureListener.Direction[]{GestureListener.Direction.DOWN, GestureListener.Direction.RIGHT,
                        GestureListener.Direction.UP, GestureListener.Direction.DOWN}, null, new SecretSauceHandler(this));
        // The listener gets the whole activity, which exposes the four gesture listeners and state
        // as public fields.
        findViewById(R.id.media_container).setOnTouchListener(new CompanyInfoTouchListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all four listeners and puts state back to S; onResume clears their stopped flags
        // again.
        horizontalGesture.stop();
        fourWayGesture.stop();
        upRightGesture.stop();
        downRightGesture.stop();
        state = State.S;
        // Playback is paused only if a media view has been created.
        if (mediaView != null) {
            mediaView.setPlaying(false);
        }
    }

    /**
     * Clearing stopped lets each gesture fire again in this visit; together with onPause this
     * makes every resume start from S.
     */
    @Override
    public void onResume() {
        super.onResume();
        horizontalGesture.stopped = false;
        fourWayGesture.stopped = false;
        upRightGesture.stopped = false;
        downRightGesture.stopped = false;
        state = State.S;
        // Skipped while no valid data has produced a media view yet.
        if (mediaView != null) {
            mediaView.setPlaying(true);
        }
    }

    /**
     * Shows a label and its clickable view for one optional link, or hides both. For example, a
     * null or empty label, or a null link, sets both views to GONE and attaches no listener.
     * Otherwise the label is formatted and an action is built from the link. That action supplies
     * the view's text and, when non-empty, its content description, and each click is forwarded to
     * it.
     */
    public final void bindLink(String label, ClickActionInfo link, TextView labelView, TextView linkView) {
        if (TextUtils.isEmpty(label) || link == null) {
            labelView.setVisibility(View.GONE);
            linkView.setVisibility(View.GONE);
            return;
        }

        TextFormatter.setText(this, label, labelView, TextFormatter.FormatOption.OPTIONAL);
        // The action is final so the anonymous listener below can capture it; each bind creates
        // one action.
        final BaseClickAction action = actionHandler.createAction(link);
        linkView.setText(action.getButtonText());
        String description = action.getAccessibilityText();
        // An empty accessibility text leaves the view's existing content description untouched.
        if (!TextUtils.isEmpty(description)) {
            linkView.setContentDescription(description);
        }
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onClick(v);
            }
        });
    }

}
