/*
 * Plays one CMS media page. loadMedia reads the page key from the intent and asks the config
 * repository for a MediaPlayerInfo. The first valid answer hides the action bar, installs
 * RelatedMediaListFragment, builds the player through showMedia and shows the share button when
 * allowed. The dataLoaded flag lets only the first answer after each reset build the screen;
 * onCreate, onNewIntent and network retries reload the page. injectComponent fills the base-class
 * fields, including the player factory, from the component that useComponent builds. Playback
 * events arrive on rxBus subscriptions made in onStart and feed analytics and the completion
 * screen.
 */
package com.draratro.mobiletour.feature.mediaplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.analytics.event.ShareActionEvent;
import app.analytics.event.VideoWatchEvent;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.analytics3.RxBus;
import app.analytics.event2.FloatValueEvent;
import app.analytics.event2.ScaleEvent;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.screen.ClickActionType;
import app.screen.ScreenType;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.remoteconfig.listener.DataCallback;
import app.activity.holder.ActivityHolder;
import app.ui.actionbar.ActionBarController;
import app.mesh.Mesh;
import app.mesh.ObjLoader;
import app.network.factory.NetworkIssuesModule;
import app.orientation.OrientationLayout;
import app.player.VrPlayerConfig;
import app.cardlist.media.MediaViewFactory;
import app.cardlist.media.VideoPlayerFactory;
import app.shared.core.feature.mediaplayer.di.DaggerMediaPlayerComponent;
import app.shared.core.feature.mediaplayer.di.MediaPlayerComponent;
import app.di.mediaplayer.MediaPlayerModule;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import ads.bridge.Logger;

import com.google.gson.Gson;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.MediaPlayerInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.common.videoplayer.AbstractMediaPlayerActivity;
import com.draratro.psatour.R;

import androidx.fragment.app.FragmentTransaction;

import rx.functions.Action1;
import app.config.ConfigRepository;

public class MediaPlayerActivity
        extends AbstractMediaPlayerActivity<MediaPlayerComponent> {

  public static final String TAG = MediaPlayerActivity.class.getSimpleName();

  public FrameLayout container;
  public DrawerLayout drawerLayout;
  /**
   * Hidden on every page load and shown again only by setupShareButton, when the page is shareable
   * and has a share URL.
   */
  public AppCompatImageButton shareIcon;
  public RelativeLayout navContainer;
  public RecyclerView navListView;

  /**
   * False until the first onDataReady after a load request; while it is true, further answers to
   * the same callback only set the flag and do not rebuild the screen.
   */
  public boolean dataLoaded = false;

  /**
   * Set only when a loaded page passes isValid, so it stays null until then; read by the fragment
   * through getMediaPlayerInfo and by the share click.
   */
  public MediaPlayerInfo mediaPlayerInfo;

  /** Whether the video starts on its own (extra should_media_autoplay, true by default). */
  public boolean shouldVideoAutoplay = true;

  /**
   * Marks the state full screen, shows the playback-complete overlay and lets mediaLayout
   * recompute its layout; called from the ScaleEvent subscription in onStart.
   */
  public void onPlaybackComplete() {
    fullscreen = true;
    videoPlayerPlaybackCompleteUi.setVisibility(View.VISIBLE);
    mediaLayout.adjustLayout();
  }

  @Override
  public void onBackPressed() {
    releasePlayer();
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The layout is set and the views bound before super.onCreate, so the bound fields exist for
    // anything that runs during it; networkIssuesHandler must be set by the time super.onCreate
    // returns.
    setContentView(R.layout.tour_stop_media_player_layout);
    ButterKnife.bind(this);
    super.onCreate(savedInstanceState);

    // The overlay covers container while the page loads. Its retry removes the listener on the
    // current key before loading again, so two listeners are not left on the same page.
    networkIssuesHandler.show(container, new NetworkIssuesHandler.RetryListener() {
      @Override
      public void onRetry() {
        Logger.debug(TAG, "Retry Started");
        ((ConfigRepository) cmsCommunicator).removeListener(refDataName);
        loadMedia(getIntent());
      }
    });

    dataLoaded = false;
    loadMedia(getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return this intent, so a later network retry reloads the new page
    // and not the old one.
    setIntent(intent);
    ((ConfigRepository) cmsCommunicator).removeListener(refDataName);

    // The old listener was removed above before loadMedia overwrites refDataName; any player from
    // the previous page is released before a new one is built.
    if (mediaPlayer != null) {
      releasePlayer();
    }

    // Shows the network overlay again and restarts its retry state for the new load; onDataReady
    // or onError hides it.
    networkIssuesHandler.noNetworkContainer.setVisibility(View.VISIBLE);
    networkIssuesHandler.retry();

    dataLoaded = false;

    resetLayout();
    loadMedia(intent);
  }

  @Override
  public void onPause() {
    super.onPause();

    // The listener is removed only when finishing or recreated (the new instance listens again),
    // so a plain pause keeps the page subscription.
    if (isFinishing() || isChangingConfigurations()) {
      Logger.debug(TAG, "Removing Firebase Listener for " + refDataName);
      ((ConfigRepository) cmsCommunicator).removeListener(refDataName);
    }
  }

  /**
   * Needs a player built by showMedia, or mediaPlayer is null and this throws. The event label is
   * the replay string, a space and the video URI.
   */
  public void onReplayButtonClick() {
    resetLayout();
    mediaPlayer.restart();
    analytics.trackEvent(new ButtonClickEvent(getResources().getString(R.string.replay)
            + " " + mediaPlayer.videoUri));
  }

  /**
   * clearPlayerState drops the interrupted and full-screen flags before the reload, so the video
   * reloads from a normal state.
   */
  public void onRetryButtonClick() {
    resetLayout();
    clearPlayerState();
    mediaPlayer.reloadVideo();
    analytics.trackEvent(new ButtonClickEvent(getResources().getString(R.string.retry)
            + " " + Uri.parse(videoUrl)));
  }

  @Override
  public DrawerLayout getDrawerLayout() {
    return drawerLayout;
  }

  @Override
  public ViewGroup getNavContainer() {
    return navContainer;
  }

  @Override
  public RecyclerView getNavListView() {
    return navListView;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Both subscriptions are registered against this activity. A ScaleEvent switches to the
    // completion screen and records a watch event with its scale; a FloatValueEvent only records
    // one with its value. Both read videoUrl when the event arrives.
    rxBus.register(this, ScaleEvent.class, new Action1() {
      @Override
      public void call(Object event) {
        ScaleEvent scaleEvent = (ScaleEvent) event;
        onPlaybackComplete();
        analytics.trackEvent(new VideoWatchEvent(videoUrl, scaleEvent.scale));
      }
    });

    rxBus.register(this, FloatValueEvent.class, new Action1() {
      @Override
      public void call(Object event) {
        FloatValueEvent floatValueEvent = (FloatValueEvent) event;
        analytics.trackEvent(new VideoWatchEvent(videoUrl, floatValueEvent.value));
      }
    });
  }

  @Override
  public void injectComponent(
          MediaPlayerComponent component) {
    // Fills the injected fields from the component's providers, checking each value.
    DaggerMediaPlayerComponent daggerComponent = (DaggerMediaPlayerComponent) component;
    ActiveFeatureMatcher featureTracker = daggerComponent.appComponent.getMediaState();
    Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
    activityFeatureTracker = featureTracker;
    networkIssuesHandler = daggerComponent.networkIssuesHandlerProvider.get();

    ClickActionFactory actionFactory = daggerComponent.appComponent.getSettings();
    Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
    clickActionFactory = actionFactory;
    actionBarUIManager = new ActionBarController(daggerComponent.actionBarModule.activity);

    DrawerItemsBuilder itemFactory = daggerComponent.appComponent.getEventBus();
    Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
    drawerItemFactory = itemFactory;
    MediaUriResolver retriever = daggerComponent.appComponent.getStorage();
    Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
    resourceRetriever = retriever;
    ActivityRestarter changesHandler = daggerComponent.appComponent.getTracker();
    Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
    cmsChangesHandler = changesHandler;

    PermissionDialogFactory permissions = daggerComponent.appComponent.getLogger();
    Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
    permissionFactory = permissions;
    ActionBinding barFactory = daggerComponent.appComponent.getActionBinding();
    Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
    actionBarFactory = barFactory;
    MainApplication application = daggerComponent.appComponent.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    mainApplication = application;
    Restartable communicator = daggerComponent.appComponent.getSession();
    Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
    cmsCommunicator = communicator;
    CohortHandler cohorts = daggerComponent.appComponent.getSessionStore();
    Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
    cohortsHandler = cohorts;
    MediaViewFactory detector = daggerComponent.appComponent.getRetrofit();
    Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
    mediaDetector = detector;

    EventTracker tracker = daggerComponent.appComponent.getDatabase();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    analytics = tracker;
    RxBus bus = daggerComponent.appComponent.getCache();
    Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
    rxBus = bus;
    Gson gsonInstance = daggerComponent.appComponent.getClock();
    Preconditions.checkNotNull(gsonInstance, "Cannot return null from a non-@Nullable component method");
    gson = gsonInstance;

    OrientationLayout layout = daggerComponent.mediaPlayerModule.createVideoPlayerView();
    Preconditions.checkNotNull(layout, "Cannot return null from a non-@Nullable @Provides method");
    mediaLayout = layout;
    MediaPlayerModule module = daggerComponent.mediaPlayerModule;
    ObjLoader objLoader = module.createPlaybackState();
    Preconditions.checkNotNull(objLoader, "Cannot return null from a non-@Nullable @Provides method");
    // The sphere mesh is loaded from the assets through the module's activity. The mesh, the VR
    // config, the main-thread handler and the bandwidth meter are used here only to build the
    // player factory.
    Mesh playerMesh = objLoader.load(module.activity.getAssets(), "360_sphere.obj");
    Preconditions.checkNotNull(playerMesh, "Cannot return null from a non-@Nullable @Provides method");
    VrPlayerConfig playerVRConfig = module.createMediaSource(module.createPlaybackControls());
    Preconditions.checkNotNull(playerVRConfig, "Cannot return null from a non-@Nullable @Provides method");
    Handler mainThreadHandler = daggerComponent.appComponent.getHandler();
    Preconditions.checkNotNull(mainThreadHandler, "Cannot return null from a non-@Nullable component method");
    DefaultBandwidthMeter featureFlags = daggerComponent.appComponent.getFeatureFlags();
    Preconditions.checkNotNull(featureFlags, "Cannot return null from a non-@Nullable component method");
    VideoPlayerFactory playerFactory = module.createPlayerEngine(playerMesh, playerVRConfig, mainThreadHandler, featureFlags);
    Preconditions.checkNotNull(playerFactory, "Cannot return null from a non-@Nullable @Provides method");
    // showMedia uses this factory to create a player for each page's mime type.
    playbackConfig = playerFactory;
  }

  @Override
  public MediaPlayerComponent useComponent() {
    // A null AppComponent throws at once. Each of the three modules holds this activity, and
    // RelatedMediaListFragment later reads the activity back from mediaPlayerModule.
    AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
    if (appComponent == null) {
      throw new NullPointerException();
    }
    MediaPlayerModule mediaPlayerModule = new MediaPlayerModule(this);
    ActivityHolder actionBarModule = new ActivityHolder(this);
    NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
    Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
    Preconditions.checkBuilderRequirement(mediaPlayerModule, MediaPlayerModule.class);
    Preconditions.checkBuilderRequirement(actionBarModule, ActivityHolder.class);
    Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
    return new DaggerMediaPlayerComponent(networkIssuesModule, mediaPlayerModule, actionBarModule, appComponent, null);
  }

  /**
   * An absent media_ref_data_key extra leaves refDataName null. The callback answers are filtered
   * by dataLoaded.
   */
  public final void loadMedia(Intent intent) {
    refDataName = intent.getStringExtra("media_ref_data_key");
    shouldVideoAutoplay = intent.getBooleanExtra("should_media_autoplay", true);

    ((ConfigRepository) cmsCommunicator).loadPage(refDataName, MediaPlayerInfo.class, new DataCallback() {
      @Override
      public void onDataReady(Object data) {
        MediaPlayerInfo info = (MediaPlayerInfo) data;

        if (!dataLoaded) {
          cmsChangesHandler.clearFailure();

          if (info.isValid()) {
            // Stored before the fragment transaction: the commit runs later, and the fragment's
            // onResume reads this value.
            mediaPlayerInfo = info;
            hideActionBar();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in fragment_container, so a reload shows one
            // fresh list and not a second one.
            transaction.replace(R.id.fragment_container, new RelatedMediaListFragment(), "tour_stop_media_fragment");
            transaction.commit();

            showMedia(info);

            // Hidden first, so a page without sharing does not keep the button from an earlier
            // page.
            shareIcon.setVisibility(View.GONE);
            if (info.isShareable()) {
              setupShareButton(info.getShareSubject(), info.getShareUrl());
            }
          } else {
            Logger.debug(TAG, "Tour Stop Media Info was Invalid!");
            finish();
          }

          networkIssuesHandler.hide();
        }

        // Set even for an invalid page, so no later answer builds the screen until the next reset.
        dataLoaded = true;
      }

      @Override
      public void onError() {
        // A failed load records the failure, removes the overlay and closes the screen.
        Logger.error(TAG, "CMS Failed to get page: %s", refDataName);
        cmsChangesHandler.handleFailure();
        networkIssuesHandler.hide();
        finish();
      }
    });
  }

  /**
   * With an empty url the button stays hidden and only an error is logged.
   */
  public final void setupShareButton(final String subject, final String url) {
    if (!TextUtils.isEmpty(url)) {
      shareIcon.setVisibility(View.VISIBLE);
      shareIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // mediaPlayerInfo is read at click time, so the tracked URL is that of the page shown
          // when the button is clicked.
          analytics.trackEvent(new ShareActionEvent(mediaPlayerInfo.getMedia().getUrl()));

          Intent sharingIntent = new Intent(Intent.ACTION_SEND);
          sharingIntent.setType("text/plain");
          // An empty subject falls back to the share_video_subject string; the url is the shared
          // text.
          sharingIntent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(subject) ? getString(R.string.share_video_subject) : subject);
          sharingIntent.putExtra(Intent.EXTRA_TEXT, url);

          startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_video_chooser_title)));
        }
      });
    } else {
      Logger.error(TAG, "Share Url was empty!");
    }
  }

  /**
   * Resolves the display Uri of the media, resets the playback flags and keeps the URL in videoUrl
   * for analytics and retry. It then creates the player for the media's mime type and adds its
   * view to videoPlayerView.
   */
  public final void showMedia(MediaPlayerInfo info) {
    MediaInfo media = info.getMedia();
    Uri uri = resourceRetriever.getDisplayUri(media);

    clearPlayerState();
    videoUrl = uri.toString();

    // The click action given to the player is an internal change to the cardboard player screen,
    // with the same URL as its playlist parameter.
    ClickActionInfo actionInfo = new ClickActionInfo();
    actionInfo.setType(ClickActionType.INTERNAL_CHANGE.type);
    actionInfo.setScreenType(ScreenType.CARDBOARD_PLAYER_SCREEN.type);
    actionInfo.setScreenParams("playlist", videoUrl);

    mediaPlayer = playbackConfig.createPlayer(media.getMime(), clickActionFactory.createAction(actionInfo));
    playerView = mediaPlayer.createView(this, false);
    // The player gets the same rxBus that onStart subscribes on, so any events it posts there
    // reach those handlers.
    mediaPlayer.eventBus = rxBus;
    mediaPlayer.createController();
    mediaPlayer.setVideo(uri, videoPlayerView);
    videoPlayerView.addView(playerView);

    // The controller exists only after createController; the media's closed-caption flag decides
    // whether it shows or hides captions.
    if (media.showClosedCaption()) {
      mediaPlayer.controller.showCloseCaption();
    } else {
      mediaPlayer.controller.hideCloseCaption();
    }

    String title = info.getTitle();
    String titleAccessibilityText = info.getTitleAccessibilityText();
    // Screen readers announce the accessibility text, which may differ from the visible title.
    currentVideoTitle.setText(title);
    currentVideoTitle.setContentDescription(titleAccessibilityText);
  }

  /** Forgets the playback state of the previous video (interrupted, full screen). */
  public void clearPlayerState() {
    interrupted = false;
    fullscreen = false;
  }

  public MediaPlayerInfo getMediaPlayerInfo() {
    return mediaPlayerInfo;
  }
}
