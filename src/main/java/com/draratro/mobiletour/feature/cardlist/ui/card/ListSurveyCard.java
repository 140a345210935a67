/*
 * Shows a survey question with selectable options and sends the answer once. bindViewHolder looks
 * up saved answers for the card id: with none, it shows editable options from the card metadata
 * and wires the submit button; with some, it rebuilds the options from the saved JSON and shows
 * them read-only. Submitting stores the option list as JSON, saves a body from buildRequestBody
 * under the "SURVEY_CARD" key, requests a sync and passes the card and selected-option tags to the
 * ActionDispatcher. Subclasses choose the adapter through createAdapter.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics3.RxBus;
import app.analytics.AppStateHelper;
import app.config.ConfigRepository;
import app.remoteconfig.listener.Restartable;
import app.cardlist.media.MediaView;
import app.cardlist.adapter.OptionsAdapter;
import app.feature.card.AbstractCard;
import app.ui.links.grid.GridSpacingDecoration;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardMetaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.psatour.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.Gson;

public abstract class ListSurveyCard extends AbstractCard {
    public PostDataSender analytics;
    public ActionDispatcher deviceConfig;
    public Gson jsonParser;
    public Restartable firebaseSource;

    public ListSurveyCard(CardInfo item, MediaView factory, ActionDispatcher _deviceConfig, PostDataSender analytics, Gson _jsonParser, Restartable _firebaseSource, RxBus analytics2) {
        super(item, factory, analytics2);
        this.analytics = analytics;
        this.firebaseSource = _firebaseSource;
        this.deviceConfig = _deviceConfig;
        this.jsonParser = _jsonParser;
    }

    public class ListSurveyCardViewHolder extends RecyclerView.ViewHolder {
        public TextView surveyQuestionText;
        public TextView surveySubmittedText;
        public AppCompatButton submitButton;
        public RecyclerView optionList;
        public FrameLayout mediaContainer;
        public AppCompatImageButton optionsButton;

        public ListSurveyCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        final ListSurveyCardViewHolder holder = (ListSurveyCardViewHolder) viewHolder;
        CardMetaInfo metaData = this.cardInfo.getMetaInfo();
        final String cardDefId = metaData.getId();
        // Each bind resets the submit button, submitted text and media visibility, because a
        // recycled holder may still show another card's submitted state.
        holder.submitButton.setVisibility(View.VISIBLE);
        holder.surveySubmittedText.setVisibility(View.INVISIBLE);
        holder.mediaContainer.setVisibility(View.GONE);
        attachView(holder.mediaContainer, this.cardInfo.getMediaAccessibilityText());
        setupDismissButton(holder.optionsButton);
        holder.surveyQuestionText.setText(this.cardInfo.getTitle());
        // Two columns; the decoration below is built with the same span count.
        GridLayoutManager layout = new GridLayoutManager(holder.optionList.getContext(), 2);
        holder.optionList.setNestedScrollingEnabled(false);
        holder.optionList.setLayoutManager(layout);
        // The grid itself carries its spacing decoration, so a recycled holder does not stack
        // another one.
        if (holder.optionList.getItemDecorationCount() == 0) {
            holder.optionList.addItemDecoration(new GridSpacingDecoration(2, 12, false, false));
        }
        // stored answers of this survey, empty while not yet submitted
        String savedJson = ((AppStateHelper) null).getSurveyAnswers(cardDefId);
        // With no saved answers the options come from the card metadata and stay selectable until
        // submit.
        if (TextUtils.isEmpty(savedJson)) {
            final ArrayList<OptionInfo> listOptions = metaData.getOptions();
            final OptionsAdapter<?> adapter = createAdapter(listOptions);
            holder.optionList.setAdapter(adapter);
            holder.submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The selection is read when the button is tapped; with nothing selected the
                    // tap does nothing.
                    ArrayList<String> markedOptions = adapter.getSelectedIds();
                    if (!markedOptions.isEmpty()) {
                        ListSurveyCard.this.showSubmitted(holder, adapter);
                        // The stored JSON is the same option list given to the adapter, which the
                        // branch below parses back into OptionInfo objects on a later bind.
                        String json = ListSurveyCard.this.jsonParser.toJson(listOptions);
                        ((AppStateHelper) null).saveSurveyAnswers(cardDefId, json);
                        ListSurveyCard.this.analytics.savePostData("SURVEY_CARD", ListSurveyCard.this.buildRequestBody(cardDefId, markedOptions));
                        // The post data is saved and the sync is requested under the same key.
                        ListSurveyCard.this.analytics.requestSync("SURVEY_CARD");

                        ArrayList<String> tags = ListSurveyCard.this.cardInfo.getTags();

                        // Each selected option adds its own tags to the card's tags; for example a
                        // card tag list [a] with one selected option tagged [b] yields [a, b] for
                        // addTags.
                        for (OptionInfo option : adapter.options) {
                            if (option.isSelected()) {
                                tags.addAll(option.getTags());
                            }
                        }
                        ListSurveyCard.this.deviceConfig.addTags(tags, true);
                    }
                }
            });
            // Returning here keeps the restore branch below from replacing the adapter just set.
            return;
        }
        // The TypeToken keeps the generic element type so Gson builds OptionInfo objects rather
        // than maps.
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<OptionInfo>>() {
        }.getType();
        ArrayList<OptionInfo> listOptions2 = (ArrayList) this.jsonParser.fromJson(savedJson, type);
        OptionsAdapter adapter2 = createAdapter(listOptions2);
        holder.optionList.setAdapter(adapter2);
        holder.submitButton.setVisibility(View.INVISIBLE);
        holder.surveySubmittedText.setVisibility(View.VISIBLE);
        adapter2.selectable = false;

        adapter2.notifyDataSetChanged();
    }

    /**
     * Builds the JSON request body from the card id, device id, selected option ids and the user
     * id from firebaseSource, which must be a ConfigRepository or the cast throws. Keys come out
     * in HashMap order, not insertion order.
     */
    public final String buildRequestBody(String cardDefId, ArrayList<String> markedOptions) {
        Map<String, Object> body = new HashMap();
        body.put("id", cardDefId);
        body.put("devId", this.deviceConfig.deviceId);
        body.put("optionIds", markedOptions);
        body.put("firebasePath", ((ConfigRepository) this.firebaseSource).getUserId());
        return this.jsonParser.toJson(body);
    }

    /**
     * Hides the submit button, shows the submitted text and makes the adapter non-selectable, then
     * notifies it so the option rows redraw in that state.
     */
    public final void showSubmitted(ListSurveyCardViewHolder holder, OptionsAdapter adapter) {
        holder.submitButton.setVisibility(View.INVISIBLE);
        holder.surveySubmittedText.setVisibility(View.VISIBLE);
        adapter.selectable = false;
        adapter.notifyDataSetChanged();
    }

    public abstract OptionsAdapter createAdapter(ArrayList<OptionInfo> arrayList);

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new ListSurveyCardViewHolder(inflater.inflate(R.layout.survey_list_card, parent, false));
    }

    public void setEditMode(boolean _edit) {
        this.viewFactory.setEditMode(_edit);
    }
}
