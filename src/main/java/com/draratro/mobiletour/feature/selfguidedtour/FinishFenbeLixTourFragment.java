/*
 * Shows the end-of-tour screen: a header image loaded with Glide and three actions that each open
 * the home screen first. One action then opens the contact screen, and another opens a web page in
 * an external app if one can handle it. Dependencies come from the application component through
 * useComponent and injectComponent, and the ViewBinding class connects the buttons to these
 * methods.
 */
package com.draratro.mobiletour.feature.selfguidedtour;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.drawer.items.ActiveFeatureMatcher;
import lib.tour.app.feature.selfguided.di.module.FinishSelfGuidedTourFragmentComponent;
import app.cache.injection.BaseComponentFragment;
import app.config.ConfigRepository;
import app.remoteconfig.listener.Restartable;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.feature.contact.ContactUsActivity;
import com.draratro.psatour.R;

public class FinishFenbeLixTourFragment extends BaseComponentFragment {
    public Restartable cmsCommunicator;
    public ActiveFeatureMatcher activityFeatureTracker;
    public MediaUriResolver resourceRetriever;
    public ImageView headerImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_self_guided_tour_finished, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void injectComponent(Object component) {
        FinishSelfGuidedTourFragmentComponent fragmentComponent = (FinishSelfGuidedTourFragmentComponent) component;
        AppComponentImpl appComponent = (AppComponentImpl) fragmentComponent.appComponent;
        Restartable communicator = appComponent.getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        ActiveFeatureMatcher featureTracker = appComponent.getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        MediaUriResolver uriResolver = appComponent.getStorage();
        Preconditions.checkNotNull(uriResolver, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = uriResolver;
    }

    @Override
    public Object useComponent() {
        MainApplication application = (MainApplication) getActivity().getApplication();
        AppComponent appComponent = application.getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }

        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new FinishSelfGuidedTourFragmentComponent(appComponent, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Uri imageUri = resourceRetriever.getDisplayUri(new MediaInfo("",
                "https://cdn.example/assets/images/main_page_background.jpg",
                "image"));

        Glide.with(getActivity()).load(imageUri).into(headerImage);
    }

    public void goHome() {
        Context context = getContext();
        ((ConfigRepository) cmsCommunicator).openHomeScreen(context);
    }

    /**
     * Opens the home screen, then starts the contact activity on top of it with the contact
     * feature key.
     */
    public void requestInfo() {
        Context context = getContext();
        ((ConfigRepository) cmsCommunicator).openHomeScreen(context);
        Intent intent = new Intent(context, ContactUsActivity.class);
        intent.putExtra("ref_feature_key", "contactUsFeature");
        startActivity(intent, null);
    }

    /**
     * The browser intent starts only if resolveActivity finds an app. Otherwise only the home
     * screen opens and the active feature name is left as it was.
     */
    public void scheduleVisit() {
        Context context = getContext();
        ((ConfigRepository) cmsCommunicator).openHomeScreen(context);
        Uri uri = Uri.parse("https://university.example/admissions/tours");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            activityFeatureTracker.activeFeatureName = "";
        }
    }
}
