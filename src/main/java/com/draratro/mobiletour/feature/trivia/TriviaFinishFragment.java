/*
 * Ends the trivia flow. It shows media, a description and a bottom-stacked list of buttons built
 * from the end-screen click actions, and records a "trivia_finished" analytics event. Its data
 * come from the arguments set by TriviaActivity.showNextScreen once the questions run out, and its
 * dependencies from a component built on the activity's trivia component. The close button opens
 * the activity's quit dialog.
 */
package com.draratro.mobiletour.feature.trivia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.camera.engine.AppComponentImpl;
import app.cache.injection.BaseComponentFragment;
import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.list.adapter.ListAdapter;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.client.core.feature.trivia.di.DaggerTriviaComponent;
import app.trivia.di.TriviaComponentBase;
import app.client.core.feature.trivia.di.TriviaFinishFragmentComponent;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.EndTriviaInfo;
import com.draratro.mobiletour.feature.trivia.ui.TriviaNormalButton;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.List;

public class TriviaFinishFragment extends BaseComponentFragment<Object>
{
    private static final String TAG = TriviaFinishFragment.class.getSimpleName();
    /**
     * Argument key written by TriviaActivity.showNextScreen.
     */
    public static final String TRIVIA_FINISH_KEY = "trivia_finish_key";

    TriviaActivity triviaActivity;
    MediaViewFactory mediaFactory;
    ClickActionFactory clickActionFactory;

    EventTracker analytics;

    private EndTriviaInfo finishInfo;

    @BindView(R.id.trivia_finished_media_container)
    FrameLayout mediaContainer;
    MediaView mediaPresenter;

    @BindView(R.id.finished_text)
    TextView finishedTextView;

    @BindView(R.id.cancel_action)
    ImageView cancelButton;

    @BindView(R.id.button_list)
    RecyclerView buttonList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        finishInfo = (EndTriviaInfo) getArguments().getSerializable(TRIVIA_FINISH_KEY);

        // Sent each time this callback runs, including for a re-created fragment; analytics must
        // already be injected by this point.
        analytics.trackEvent(new ButtonClickEvent("trivia_finished"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.trivia_finished, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Rebuilds the media on each resume, clearing the container first so views do not pile up.
        mediaPresenter = mediaFactory.createMediaView(finishInfo.getMedia(), true);
        View mediaView = mediaPresenter.createView(getContext(), finishInfo.getMediaAccessibilityText(), 0);
        mediaContainer.removeAllViews();
        mediaContainer.addView(mediaView);

        ArrayList<ClickActionInfo> actionInfos = finishInfo.getClickActions();
        // Converts the configured click-action data into actions; any null entry is dropped by the
        // loop below.
        List<BaseClickAction> actionList = clickActionFactory.createActions(actionInfos);

        // Each non-null action becomes one button model. For example, three actions with one null
        // give two buttons, and the debug log below reports 2.
        List models = new ArrayList<>();
        for (BaseClickAction action : actionList)
        {
            if (action != null)
                models.add(new TriviaNormalButton(action));
        }

        Logger.debug(TAG, "Number of Models: " + models.size(), new Object[0]);
        // A fresh adapter and layout manager are set on every resume, replacing the previous ones.
        ListAdapter adapter = new ListAdapter(models);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacks the buttons from the end of the list, before it is attached to the list.
        layoutManager.setStackFromEnd(true);
        buttonList.setLayoutManager(layoutManager);
        buttonList.setAdapter(adapter);

        finishedTextView.setText(finishInfo.getDescription());
        // Finish text and close button are set after the list so the whole screen is refreshed on
        // each resume.
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                triviaActivity.showQuitDialog();
            }
        });
    }

    /**
     * Releases the media built in onResume when the view is torn down.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        // Assumes onResume ran first, so mediaPresenter is set.
        mediaPresenter.release();
    }

    /**
     * Takes each dependency from the parent trivia component and null-checks it. The click-action
     * factory comes through the app component cast to AppComponentImpl, so the casts require the
     * component built by useComponent below.
     */
    @Override
    public void injectComponent(Object o)
    {
        TriviaFinishFragmentComponent component = (TriviaFinishFragmentComponent) o;
        ClickActionFactory actionFactory = ((AppComponentImpl) ((DaggerTriviaComponent) component.triviaComponent).appComponent).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        TriviaActivity activity = ((DaggerTriviaComponent) component.triviaComponent).triviaActivity();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        triviaActivity = activity;
        MediaViewFactory mediaViewFactory = ((DaggerTriviaComponent) component.triviaComponent).mediaViewFactory();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        mediaFactory = mediaViewFactory;
        EventTracker eventTracker = ((DaggerTriviaComponent) component.triviaComponent).analytics();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analytics = eventTracker;
    }

    /**
     * Builds this fragment's component on the hosting activity's trivia component, and throws
     * NullPointerException if the activity has none.
     */
    @Override
    public Object useComponent()
    {
        TriviaComponentBase triviaComponent = getActivityComponent(TriviaComponentBase.class);
        if (triviaComponent == null)
        {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(triviaComponent, TriviaComponentBase.class);
        return new TriviaFinishFragmentComponent(triviaComponent, null);
    }
}
