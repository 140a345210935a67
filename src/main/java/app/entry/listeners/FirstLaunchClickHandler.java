/*
 * Routes a first-launch click action. For the two screen types handled here, the action's click
 * runs only while its callout has not yet been handled. In every other case, the home screen is
 * opened through the launcher.
 */
package app.entry.listeners;

import android.content.Context;
import android.view.View;

import app.clickaction.BaseClickAction;
import app.config.ConfigRepository;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.screen.ScreenType;
import app.analytics.AppStateHelper;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

public class FirstLaunchClickHandler {

    public Restartable launcher;
    public ClickActionFactory actionFactory;

    /**
     * The launcher is later cast to ConfigRepository, so it must be one.
     */
    public FirstLaunchClickHandler(Restartable config, ClickActionFactory actionFactory) {
        this.launcher = config;
        this.actionFactory = actionFactory;
    }

    public void handleClickAction(Context context, ClickActionInfo clickAction) {
        ScreenType screenType = clickAction.getScreenType();
        BaseClickAction action = actionFactory.createAction(clickAction);

        // ordinals of the screen types that belong to the first launch flow
        switch (screenType.ordinal()) {
            case 7: {
                if (!AppStateHelper.hasHandledLocationCallout()) {
                    // The action's onClick needs a view, so a new one is built on the given
                    // context.
                    action.onClick(new View(context));
                    return;
                }
                break;
            }
            case 9: {
                if (!AppStateHelper.hasHandledNotificationsCallout()) {
                    action.onClick(new View(context));
                    return;
                }
                break;
            }
            // Unexpected types are logged and then reach the home screen, just like callouts that
            // were already handled.
            default: {
                Logger.warn("c", "Click action screen type was not a expected first launch screen type");
            }
        }

        ((ConfigRepository) launcher).openHomeScreen(context);
    }
}
