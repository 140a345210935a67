/*
 * A floating action button driven by a FabButtonInfo. setUp stores the info and three
 * collaborators, then shows the button with its accessibility text and icon when the info is
 * valid, or hides it otherwise. The static handleClick branches on the info type. Toggle-type
 * buttons update tags in the ActionDispatcher, reload the icon for the selected or unselected
 * state, and may show a toast. Other types run their first click action. setUp must run before any
 * click or loadIcon call, because both read the fields it sets.
 */
package com.draratro.mobiletour.common.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Toast;

import app.input.FabClickListener;
import app.sync.ActionDispatcher;
import app.screen.ClickActionFactory;
import app.util.MediaUriResolver;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonVisualStateInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.util.ArrayList;

/**
 * Floating Action Button.
 */
public class FabButton extends FloatingActionButton {
    public ClickActionFactory actionHandlerFactory;
    public ActionDispatcher tagStore;
    public MediaUriResolver mediaUriResolver;

    public FabButtonInfo info;

    public FabButton(final Context context) {
        super(context);
    }

    public FabButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FabButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns false until setUp has supplied a non-null info.
     */
    public boolean hasValidInfo() {
        return info != null && info.isValid();
    }

    public void setUp(FabButtonInfo info,
                      ClickActionFactory actionHandlerFactory,
                      ActionDispatcher tagStore,
                      MediaUriResolver mediaUriResolver) {

        this.tagStore = tagStore;
        this.info = info;
        this.actionHandlerFactory = actionHandlerFactory;
        this.mediaUriResolver = mediaUriResolver;

        if (hasValidInfo()) {
            show();
            setContentDescription(this.info.getButtonAccessibilityText());
            loadIcon();
        } else {
            hide();
        }

        // The click listener is installed even when the button is hidden.
        setOnClickListener(new FabClickListener(this));
    }

    public static void handleClick(FabButton fabButton) {
        // type ordinal 1 toggles the button's tags, any other type runs its first click action
        if (fabButton.info.getType().ordinal() != 1) {
            ArrayList<ClickActionInfo> clickActions = fabButton.info.getClickActions();
            // Nothing happens when the action list is null or empty, and any actions after the
            // first are ignored.
            if (clickActions != null && !clickActions.isEmpty()) {
                fabButton.actionHandlerFactory.createAction(clickActions.get(0)).onClick(fabButton);
            }
        } else {
            fabButton.tagStore.updateTags(fabButton.info.getTags());
            // The icon is reloaded after the tag update so it matches the new selected or
            // unselected state.
            fabButton.loadIcon();

            FabButtonVisualStateInfo visualState = fabButton.getCurrentVisualState();
            if (visualState.isMessageValid()) {
                Toast toast = Toast.makeText(fabButton.getContext(), visualState.getMessage(), Toast.LENGTH_LONG);
                // The toast sits at the top of the screen, offset 100 px downward.
                toast.setGravity(Gravity.TOP, 0, 100);
                toast.show();
            }
        }
    }

    private FabButtonVisualStateInfo getCurrentVisualState() {
        // The button counts as selected if any one of its tags is in the store. For example, tags
        // [a, b] with only b stored selects the button.
        for (String tag : info.getTags()) {
            if (tagStore.hasTag(tag)) {
                return info.getSelectedState();
            }
        }
        return info.getUnselectedState();
    }

    private MediaInfo getMedia() {
        // Non-toggle types always use the fixed icon media, whatever the tag state.
        if (info.getType().ordinal() != 1) {
            return info.getIconMedia();
        }
        return getCurrentVisualState().getMedia();
    }

    public final void loadIcon() {
        // The media is resolved to a display URI, then Glide loads that image straight into this
        // button.
        final Uri url = mediaUriResolver.getDisplayUri(getMedia());
        Glide.with(getContext())
                .load(url)
                .into(this);
    }
}
