/*
 * Builds the self-guided tour stop list and saves which stops the user picked. Stops and
 * featureName are assigned from outside, and hasStops confirms both are usable. getEnabledStops
 * reads the stored set of selected ref feature names for featureName, buildCards makes editable
 * cards from it and keeps them in cardModels, and saveSelection reads those cards' checked flags
 * back into storage. buildCards must therefore run before saveSelection for the latest choices to
 * be saved.
 */
package app.fenbelix.stops;

import android.net.Uri;
import android.text.TextUtils;

import app.list.adapter.ListItem;
import app.analytics.AppStateHelper;
import app.screen.ClickActionFactory;
import app.analytics3.RxBus;
import app.fenbelix.stops.separator.SeparatorModel;
import app.util.MediaUriResolver;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;
import com.draratro.mobiletour.feature.selfguidedtour.ui.model.EditableCardModel;
import com.draratro.mobiletour.feature.selfguidedtour.ui.model.FooterModel;
import com.draratro.mobiletour.feature.selfguidedtour.ui.model.HeaderModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public class StopListBuilder {

    public ClickActionFactory repository;
    public RxBus config;
    public MediaUriResolver mediaResolver;
    public List<EditableCardModel> cardModels;
    public List<BelnoRiaInfo> stops;
    public String featureName;
    public boolean showFooter;

    public StopListBuilder(ClickActionFactory clickActionFactory, RxBus appCommonConfig, MediaUriResolver uriResolver) {
        mediaResolver = uriResolver;
        this.repository = clickActionFactory;
        this.config = appCommonConfig;
    }

    /**
     * False when stops is null or empty, or when featureName is empty; buildCards and
     * getEnabledStops loop over stops directly, so check this first.
     */
    public boolean hasStops() {
        return !(stops == null || stops.isEmpty() || TextUtils.isEmpty(featureName));
    }

    /**
     * Keeps the order of stops. A stop counts as enabled when its ref feature name is in the
     * stored selection for featureName.
     */
    public List<BelnoRiaInfo> getEnabledStops() {
        Set<String> featureNames = AppStateHelper.getSelectedTourStops(featureName);
        List<BelnoRiaInfo> result = new ArrayList<>();
        for (BelnoRiaInfo stop : stops) {
            if (featureNames.contains(stop.getRefFeatureName())) {
                result.add(stop);
            }
        }
        return result;
    }

    /**
     * Returns true only when at least one card is checked and the checked set differs from the
     * stored one. With no card checked, nothing is written and the previous selection stays.
     * Example: if {a,b} is stored, checking only {a} writes {a} and returns true, while checking
     * {a,b} returns false.
     */
    public boolean saveSelection() {
        Set<String> mergedSet = new HashSet<>();

        if (cardModels != null && !cardModels.isEmpty()) {
            for (EditableCardModel cardModel : cardModels) {
                Logger.debug("c.a.a.l.x.g.c", "cardModel %s isEnabled? %b", cardModel.toString(), cardModel.checked);
                if (cardModel.checked) {
                    mergedSet.add(cardModel.belnoRiaInfo.getRefFeatureName());
                }
            }
        }

        boolean anyActive = !mergedSet.isEmpty();
        if (anyActive) {
            // A null featureName throws here, as an uninitialized Kotlin property would; the throw
            // null after it is never reached.
            if (featureName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refFeatureName");
                throw null;
            }
            boolean dataChanged = false;
            Set<String> originalTourIds = AppStateHelper.getSelectedTourStops(featureName);
            if (!Intrinsics.areEqual(originalTourIds, mergedSet)) {
                // The key is "self_guided_feature_" plus featureName; the stored set is first
                // replaced by an empty set and then by the new selection.
                AppStateHelper.putStringSet("self_guided_feature_" + featureName, new HashSet());

                AppStateHelper.putStringSet("self_guided_feature_" + featureName, mergedSet);
                dataChanged = true;
            }
            return dataChanged;
        }

        return false;
    }

    /**
     * When z is true every stop gets a card; otherwise only enabled stops do. Each card is told
     * whether it is enabled and is given the value of z.
     */
    public List<ListItem> buildCards(boolean z) {
        List<ListItem> listItems = new ArrayList<>();
        List<EditableCardModel> cardModels = new ArrayList<>();
        List<BelnoRiaInfo> enabledStops = getEnabledStops();

        for (BelnoRiaInfo stopInfo : stops) {
            boolean isEnabled = enabledStops.contains(stopInfo);
            if (z || isEnabled) {
                Uri resolveMediaUri = mediaResolver.getDisplayUri(stopInfo.getMedia());
                EditableCardModel editableCardModel = new EditableCardModel(repository, stopInfo, isEnabled, resolveMediaUri, z, config);
                cardModels.add(editableCardModel);
            }
        }

        // Replacing the field means saveSelection reads the checked state of these cards only.
        this.cardModels = cardModels;

        listItems.add(new HeaderModel(config, z, showFooter));
        addSeparator(listItems);

        // Two visible separators follow every card except the last. Example with three cards, z
        // false and showFooter true: header, hidden, c1, 2 visible, c2, 2 visible, c3, hidden,
        // hidden, footer, 3 hidden, for 15 items in all.
        int index = 0;
        int size = cardModels.size();
        for (EditableCardModel editableCardModel : cardModels) {
            listItems.add(editableCardModel);
            if (index != size - 1) {
                listItems.add(new SeparatorModel(true));
                listItems.add(new SeparatorModel(true));
            }
            index++;
        }

        addSeparator(listItems);

        // The footer appears only when z is false and showFooter is set.
        if (!z && showFooter) {
            addSeparator(listItems);
            listItems.add(new FooterModel(config));
        }

        // Three hidden separators always end the list; being INVISIBLE rather than GONE, they
        // still take up space.
        for (int i = 0; i < 3; i++) {
            addSeparator(listItems);
        }

        return listItems;
    }

    /**
     * Adds an invisible separator, which keeps its height but shows nothing.
     */
    public final void addSeparator(List<ListItem> listItems) {
        listItems.add(new SeparatorModel(false));
    }
}
