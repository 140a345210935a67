/*
 * Shows the list below the player for the page held by MediaPlayerActivity: an optional
 * description, the tags, and the related videos with their heading. Its component is built on top
 * of the activity's, and injectComponent takes the activity, click factory, URI resolver, tag
 * click handler and tracker from it. The list is rebuilt from the activity's current
 * MediaPlayerInfo on every onResume, so the activity must store that value before the fragment
 * resumes.
 */
package com.draratro.mobiletour.feature.mediaplayer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.screen.ClickActionFactory;
import app.list.adapter.ListAdapter;
import app.shared.core.feature.mediaplayer.di.DaggerMediaPlayerComponent;
import app.shared.core.feature.mediaplayer.di.DaggerRelatedMediaListComponent;
import app.shared.core.feature.mediaplayer.di.MediaPlayerComponent;
import app.sync.ActionDispatcher;
import app.cache.injection.BaseComponentFragment;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.MediaPlayerInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;
import com.draratro.mobiletour.feature.mediaplayer.ui.MediaDescriptionModel;
import com.draratro.mobiletour.feature.mediaplayer.ui.RelatedVideoModel;
import com.draratro.mobiletour.feature.mediaplayer.ui.RelatedVideoTitleModel;
import com.draratro.mobiletour.feature.mediaplayer.ui.TagsModel;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedMediaListFragment extends BaseComponentFragment {

  public RecyclerView relatedVideosList;

  public MediaUriResolver resourceRetriever;
  public ClickActionFactory clickActionFactory;
  public ActionDispatcher tagsClickHandler;
  public EventTracker analytics;
  /**
   * The activity held by the parent component's module; onResume reads the page data from it.
   */
  public MediaPlayerActivity mediaPlayerActivity;

  @Override
  public void injectComponent(Object component) {
    // Fills the injected fields from the parent component's providers, checking each value.
    DaggerRelatedMediaListComponent fragmentComponent = (DaggerRelatedMediaListComponent) component;
    // The parent must be the activity's DaggerMediaPlayerComponent, or the cast fails.
    DaggerMediaPlayerComponent parentComponent = (DaggerMediaPlayerComponent) fragmentComponent.parentComponent;
    MediaPlayerActivity activity = parentComponent.mediaPlayerModule.activity;
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
    mediaPlayerActivity = activity;
    ClickActionFactory actionFactory = parentComponent.appComponent.getSettings();
    Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
    Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
    clickActionFactory = actionFactory;
    MediaUriResolver retriever = parentComponent.appComponent.getStorage();
    Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
    Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
    resourceRetriever = retriever;
    ActionDispatcher dispatcher = parentComponent.appComponent.getNetworkSource();
    Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
    Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
    tagsClickHandler = dispatcher;
    EventTracker tracker = parentComponent.appComponent.getDatabase();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    analytics = tracker;
  }

  @Override
  public Object useComponent() {
    // The value of getActivity() must be a MediaPlayerActivity whose component is already built. A null
    // component throws.
    MediaPlayerComponent component = ((MediaPlayerActivity) getActivity()).getComponent();
    if (component == null) {
      throw new NullPointerException();
    }
    Preconditions.checkBuilderRequirement(component, MediaPlayerComponent.class);
    return new DaggerRelatedMediaListComponent(component, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching, because the fragment manager adds the view to its container
    // itself; binding then sets relatedVideosList.
    View view = inflater.inflate(R.layout.related_media_list_fragment, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A vertical linear list whose size is not fixed, because the rows depend on the page content.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    relatedVideosList.setHasFixedSize(false);
    relatedVideosList.setLayoutManager(layoutManager);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The list is rebuilt each time the fragment resumes, so it reflects the most recently loaded
    // page. If no page has loaded yet, no adapter is set.
    MediaPlayerInfo mediaPlayerInfo = mediaPlayerActivity.getMediaPlayerInfo();

    if (mediaPlayerInfo != null) {
      LayoutInflater inflater = getActivity().getLayoutInflater();
      List modelList = new ArrayList<>();

      // Row order: the description only when it is non-empty, the tags row always, then the
      // heading and one row per related item when there is a related list. For example, a
      // description and two related items give 1 + 1 + 1 + 2 = 5 rows.
      if (!TextUtils.isEmpty(mediaPlayerInfo.getDescription())) {
        modelList.add(new MediaDescriptionModel(getActivity(), mediaPlayerInfo.getDescription(), mediaPlayerInfo.getTitle()));
      }

      modelList.add(new TagsModel(mediaPlayerInfo.getTags(), inflater, tagsClickHandler, analytics));

      ListItemsInfo relatedVideosListItem = mediaPlayerInfo.getRelatedVideosListItem();
      if (relatedVideosListItem != null) {
        List<ItemsInfo> relatedItems = relatedVideosListItem.getItems();
        // The heading is added even when the related list has no items.
        modelList.add(new RelatedVideoTitleModel(relatedVideosListItem));
        modelList.addAll(createRelatedVideoModelList(relatedItems));
      }

      ListAdapter listAdapter = new ListAdapter(modelList);
      relatedVideosList.setAdapter(listAdapter);
    }
  }

  /**
   * Null or empty input gives an empty list. Each item becomes one row that shares the fragment's
   * resolver, activity and click factory.
   */
  private List<RelatedVideoModel> createRelatedVideoModelList(List<ItemsInfo> items) {
    List<RelatedVideoModel> relatedVideoList = new ArrayList<RelatedVideoModel>();

    if (items != null && !items.isEmpty()) {
      for (ItemsInfo info : items) {
        relatedVideoList.add(new RelatedVideoModel(info, resourceRetriever, getActivity(), clickActionFactory));
      }
    }

    return relatedVideoList;
  }
}
