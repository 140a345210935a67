/*
 * Binds the six views of a ListSurveyCard holder: question text, submitted text, submit button,
 * option grid, media container and options button. Each lookup is required, so the survey layout
 * must contain every id. unbind releases nothing.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class ListSurveyCard$ListSurveyCardViewHolder_ViewBinding implements Unbinder {
  public ListSurveyCard$ListSurveyCardViewHolder_ViewBinding(
      ListSurveyCard.ListSurveyCardViewHolder target, View view) {
    target.surveyQuestionText = Utils.findRequiredViewAsType(view, R.id.survey_question_text, "field 'surveyQuestionText'", TextView.class);
    target.surveySubmittedText = Utils.findRequiredViewAsType(view, R.id.survey_submitted_text, "field 'surveySubmittedText'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(view, R.id.survey_submit_button, "field 'submitButton'", AppCompatButton.class);
    // optionList is the nested RecyclerView that ListSurveyCard.bindViewHolder gives a two-column
    // grid, a spacing decoration and an options adapter.
    target.optionList = Utils.findRequiredViewAsType(view, R.id.option_list, "field 'optionList'", RecyclerView.class);
    target.mediaContainer = Utils.findRequiredViewAsType(view, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    // The options button receives the dismiss handling in bindViewHolder.
    target.optionsButton = Utils.findRequiredViewAsType(view, R.id.options_button, "field 'optionsButton'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
