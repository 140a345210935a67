/*
 * Shows the result of one trivia question: a media view, an optional "time's up" title, a
 * scrolling description and a tags row, plus buttons to continue or quit. Its data come from the
 * arguments set by TriviaActivity.showAnswer. Its dependencies, including the host activity, come
 * from a component built on the activity's trivia component. Next calls back into the activity to
 * advance the flow, and cancel opens the activity's quit dialog.
 */
package com.draratro.mobiletour.feature.trivia;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.camera.engine.AppComponentImpl;
import app.cache.injection.BaseComponentFragment;
import app.sync.ActionDispatcher;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.client.core.feature.trivia.di.DaggerTriviaComponent;
import app.client.core.feature.trivia.di.TriviaAnswerFragmentComponent;
import app.trivia.di.TriviaComponentBase;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.TriviaAnswerInfo;
import com.draratro.mobiletour.feature.mediaplayer.ui.TagsModel;
import com.draratro.psatour.R;

import java.util.ArrayList;

public class TriviaAnswerFragment extends BaseComponentFragment<Object>
{
    /**
     * Argument keys shared with TriviaActivity.showAnswer. Changing one side without the other
     * leaves answerInfo null and the flag false.
     */
    public static final String TRIVIA_ANSWER_KEY = "trivia_answer_key";
    public static final String TRIVIA_ANSWER_CORRECT_KEY = "trivia_answer_correct_key";

    private TriviaAnswerInfo answerInfo;
    private boolean answeredCorrectly;

    /**
     * Host activity as provided by the trivia component, used for the layout inflater and for the
     * next and quit callbacks.
     */
    TriviaActivity activity;
    MediaViewFactory mediaFactory;
    ActionDispatcher appSettings;
    EventTracker analytics;

    @BindView(R.id.title_text_view)
    TextView correctOrTimedOutTextView;

    @BindView(R.id.trivia_media_container)
    FrameLayout mediaContainer;
    MediaView mediaPresenter;

    @BindView(R.id.description_text_view)
    TextView infoText;

    @BindView(R.id.tags_container)
    FrameLayout frameLayout;

    @BindView(R.id.cancel_action)
    ImageView cancelButton;

    @BindView(R.id.next_btn)
    TextView nextButton;

    /**
     * Reads the arguments that onResume depends on. If the flag key is absent, getBoolean yields
     * false, which shows the "time's up" title.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        answerInfo = (TriviaAnswerInfo) bundle.getSerializable(TRIVIA_ANSWER_KEY);
        answeredCorrectly = bundle.getBoolean(TRIVIA_ANSWER_CORRECT_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.trivia_answer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Rebuilds all content on every resume. Each container is emptied before its view is added, so
     * a second resume does not duplicate views.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // The media view is built here and released in onPause, so each build is paired with a release.
        mediaPresenter = mediaFactory.createMediaView(answerInfo.getMedia(), true);
        View mediaView = mediaPresenter.createView(getContext(), answerInfo.getMediaAccessibilityText(), 0);
        mediaContainer.removeAllViews();
        mediaContainer.addView(mediaView);

        // Only the wrong or timed-out case is styled here; a correct answer keeps whatever title
        // the layout defines.
        if (!answeredCorrectly)
        {
            correctOrTimedOutTextView.setText(R.string.times_up);
            correctOrTimedOutTextView.setTextColor(Preconditions.getColor(getContext(), R.color.triviaIncorrectColor));
        }
        infoText.setText(answerInfo.getDescription());
        // Lets a long description scroll inside the text view itself.
        infoText.setMovementMethod(new ScrollingMovementMethod());

        ArrayList<String> tags = answerInfo.getTags();

        // TagsModel builds one view holder for the tags row, parented to frameLayout. The holder
        // is bound and inserted directly, with no RecyclerView adapter involved.
        LayoutInflater myInflater = activity.getLayoutInflater();
        TagsModel tagsModel = new TagsModel(tags, myInflater, appSettings, analytics);
        RecyclerView.ViewHolder viewHolder = tagsModel.createViewHolder(frameLayout, myInflater);
        tagsModel.bindViewHolder(viewHolder);

        // dp values converted to pixels: 10 on the left and right, 20 on the top and bottom.
        viewHolder.itemView.setPadding(Preconditions.dpToPx(10),
                                       Preconditions.dpToPx(20),
                                       Preconditions.dpToPx(10),
                                       Preconditions.dpToPx(20));

        frameLayout.removeAllViews();
        frameLayout.addView(viewHolder.itemView);

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.showNextScreen();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.showQuitDialog();
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Assumes onResume ran first, so mediaPresenter is set.
        mediaPresenter.release();
    }

    /**
     * Pulls the host activity, media factory, dispatcher and tracker out of the parent trivia
     * component, null-checking each one. The casts require the component built by useComponent
     * below.
     */
    @Override
    public void injectComponent(Object o)
    {
        TriviaAnswerFragmentComponent component = (TriviaAnswerFragmentComponent) o;
        TriviaActivity triviaActivity = ((DaggerTriviaComponent) component.triviaComponent).triviaActivity();
        Preconditions.checkNotNull(triviaActivity, "Cannot return null from a non-@Nullable component method");
        activity = triviaActivity;
        MediaViewFactory mediaViewFactory = ((DaggerTriviaComponent) component.triviaComponent).mediaViewFactory();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        mediaFactory = mediaViewFactory;
        ActionDispatcher dispatcher = ((AppComponentImpl) ((DaggerTriviaComponent) component.triviaComponent).appComponent).getNetworkSource();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        appSettings = dispatcher;
        EventTracker eventTracker = ((DaggerTriviaComponent) component.triviaComponent).analytics();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analytics = eventTracker;
    }

    /**
     * Builds this fragment's component on the hosting activity's trivia component, and throws
     * NullPointerException if the activity exposes none.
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
        return new TriviaAnswerFragmentComponent(triviaComponent, null);
    }
}
