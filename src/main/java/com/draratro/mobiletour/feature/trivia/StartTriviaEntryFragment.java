/*
 * Shows the start screen of a trivia round from the StartTriviaInfo stored in its arguments. It
 * must be hosted by a TriviaActivity, whose media detector builds the optional media and whose
 * showNextScreen the start button calls. Media created here is released when the view is
 * destroyed.
 */
package com.draratro.mobiletour.feature.trivia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cardlist.media.MediaView;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.StartTriviaInfo;
import com.draratro.psatour.R;

/**
 * Start screen of a trivia round: title, optional media, description and the start button, which
 * shows the first question.
 */
public class StartTriviaEntryFragment extends Fragment
{
    /**
     * The arguments key under which the caller puts the serializable StartTriviaInfo.
     */
    public static final String START_TRIVIA_KEY = "start_trivia_key";

    /**
     * Non-null only when media was created, and then it is released in onDestroyView.
     */
    private MediaView mediaPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.trivia_start, container, false);
        // The cast fails if any activity other than TriviaActivity hosts this fragment.
        final TriviaActivity activity = (TriviaActivity) getActivity();
        // The arguments and this key must both be present. Otherwise startInfo is null and the
        // next line throws.
        StartTriviaInfo startInfo = (StartTriviaInfo) getArguments().getSerializable(START_TRIVIA_KEY);

        ((TextView) view.findViewById(R.id.title_text_view)).setText(startInfo.getTitle());
        ((TextView) view.findViewById(R.id.description_text_view)).setText(startInfo.getDescription());
        // No media is shown if the info has none or the activity has no media detector.
        if (startInfo.getMedia() != null && activity.mediaDetector != null)
        {
            mediaPresenter = activity.mediaDetector.createMediaView(startInfo.getMedia(), true);
            ((FrameLayout) view.findViewById(R.id.trivia_media_container))
                    .addView(mediaPresenter.createView(getContext(), startInfo.getMediaAccessibilityText(), 0));
        }
        Button startButton = view.findViewById(R.id.start_trivia_button);
        startButton.setText(startInfo.getStartTriviaButton());
        startButton.setContentDescription(startInfo.getStartTriviaButtonAccessibility());
        startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The activity decides which screen comes next.
                activity.showNextScreen();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Guarded because the media view exists only when media was shown.
        if (mediaPresenter != null)
        {
            mediaPresenter.release();
        }
    }
}
