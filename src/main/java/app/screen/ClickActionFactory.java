/*
 * Builds click action objects from CMS click action infos. createAction picks a class by the
 * info's click action type. Internal change and service types are dispatched a second time, on the
 * screen type and on the service type. The shared EventTracker goes to every constructor except
 * UnsupportedClickAction. The RxBus and the ActiveFeatureMatcher go only to the few actions that
 * take them. Types without a case resolve to an unsupported or unknown action, so a list of infos
 * maps one-to-one onto actions.
 */
package app.screen;

import app.analytics3.RxBus;
import app.clickaction.AboutAction;
import app.clickaction.ApplicationStateAction;
import app.clickaction.ArPrepareAction;
import app.clickaction.BaseClickAction;
import app.clickaction.BeaconMonitorAction;
import app.clickaction.CardListAction;
import app.clickaction.CardboardPlayerAction;
import app.clickaction.CompanyInformationAction;
import app.clickaction.CopyToClipboardAction;
import app.main.core.content.screen.clickaction.DownloadManagerAction;
import app.main.core.content.screen.clickaction.EmailAction;
import app.main.core.content.screen.clickaction.ExternalApplicationAction;
import app.main.core.content.screen.clickaction.ExternalWebAction;
import app.main.core.content.screen.clickaction.FiltersCameraAction;
import app.main.core.content.screen.clickaction.GuidedTourAction;
import app.main.core.content.screen.clickaction.InternalWebAction;
import app.clickaction.LegacyContactAction;
import app.main.core.content.screen.clickaction.LoadingAction;
import app.main.core.content.screen.clickaction.MapAction;
import app.main.core.content.screen.clickaction.MediaPlayerAction;
import app.main.core.content.screen.clickaction.NotificationInboxAction;
import app.main.core.content.screen.clickaction.PresentationListAction;
import app.main.core.content.screen.clickaction.PriceBookAccountAction;
import app.main.core.content.screen.clickaction.PriceBookAuthenticationAction;
import app.main.core.content.screen.clickaction.PriceBookLogoutAction;
import app.main.core.content.screen.clickaction.PriceBookProductDetailsAction;
import app.clickaction.ProductCategoryAction;
import app.clickaction.ProductDetailAction;
import app.clickaction.QrCameraAction;
import app.clickaction.RegistrationAction;
import app.clickaction.DorsaViaAction;
import app.clickaction.RestartAppAction;
import app.clickaction.FenbeLixTourEntryAction;
import app.clickaction.BelnoRiaAction;
import app.clickaction.TriviaAction;
import app.clickaction.UnknownClickAction;
import app.main.core.content.screen.clickaction.UnsupportedClickAction;
import app.clickaction.ZoomableImageAction;
import app.analytics2.EventTracker;
import app.drawer.items.ActiveFeatureMatcher;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class ClickActionFactory {

    /**
     * Passed only to ExternalApplicationAction.
     */
    public RxBus settings;
    /**
     * Passed to every built action except UnsupportedClickAction, including those made in the
     * screen and service dispatchers.
     */
    public EventTracker context;

    /**
     * Passed only to ExternalWebAction, InternalWebAction and PriceBookAuthenticationAction.
     */
    public ActiveFeatureMatcher resources;

    /**
     * Parameters arrive as tracker, bus, matcher, which is not the order the fields are declared
     * in, so callers must follow the parameter order.
     */
    public ClickActionFactory(EventTracker context, RxBus settings, ActiveFeatureMatcher features_resources) {
        this.settings = settings;
        this.context = context;
        this.resources = features_resources;
    }

    /**
     * Converts a list of click action infos to a list of click action objects.
     * A null list gives an empty result.
     *
     * @param actionJSONObject click action infos.
     * @return a list of click actions.
     */
    public List<BaseClickAction> createActions(List<ClickActionInfo> actionJSONObject) {

        // Swapping null for an empty list lets the loop below run zero times instead of failing on
        // iteration.
        if (actionJSONObject == null) {
            actionJSONObject = new ArrayList<>();
        }

        // Builds one action per info in input order, unknown types included, so the result is the
        // same size as the input. Every element must be non-null because createAction reads its
        // type at once.
        List<BaseClickAction> createdActions = new ArrayList<>();
        for (ClickActionInfo action : actionJSONObject) {
            createdActions.add(createAction(action));
        }

        return createdActions;
    }

    /**
     * Builds the click action matching the type of the given click action info.
     * Unknown types give an unsupported click action.
     *
     * @param actionJSONObject click action info
     * @return typed subclass of clickaction
     */
    public BaseClickAction createAction(ClickActionInfo actionJSONObject) {

        // The type must be non-null, since switching on a null enum throws NullPointerException
        // instead of reaching default.
        ClickActionType clickActionType = actionJSONObject.getType();
        BaseClickAction builtAction;

        // Each case assigns builtAction once and breaks, and the default case makes sure it is
        // assigned before the return.
        switch (clickActionType) {
            case RESTART_APPLICATION:
                builtAction = new RestartAppAction(actionJSONObject, context);
                break;
            case EXTERNAL_WEB:
                builtAction = new ExternalWebAction(actionJSONObject, context, resources);
                break;
            case INTERNAL_WEB:
                builtAction = new InternalWebAction(actionJSONObject, context, resources);
                break;
            case EXTERNAL_APPLICATION:
                builtAction = new ExternalApplicationAction(actionJSONObject, context, settings);
                break;
            case EMAIL:
                builtAction = new EmailAction(actionJSONObject, context);
                break;
            // Internal changes carry a screen type that picks the concrete screen action.
            case INTERNAL_CHANGE:
                builtAction = buildInternalClickAction(actionJSONObject);
                break;
            case STATE_CHANGE:
                builtAction = new ApplicationStateAction(actionJSONObject, context);
                break;
            // Services are resolved by the info's service type.
            case SERVICES:
                builtAction = createServiceAction(context, actionJSONObject);
                break;
            case PRICE_BOOK_AUTHENTICATION_SCREEN:
                // The authentication action gets its own logout action, built from the same info,
                // as an extra argument.
                PriceBookLogoutAction priceBookAction = new PriceBookLogoutAction(actionJSONObject, context);
                builtAction = new PriceBookAuthenticationAction(actionJSONObject, context, resources, priceBookAction);
                break;
            // UNKNOWN and any constant without a case go through createUnknownTypeAction, which
            // logs and yields an unsupported action.
            case UNKNOWN:
            default:
                builtAction = createUnknownTypeAction(actionJSONObject);
                break;
        }

        return builtAction;
    }

    /**
     * Logs the type's string, for example "unknown" for UNKNOWN. Returns an action built from the
     * info alone, with no EventTracker.
     */
    private BaseClickAction createUnknownTypeAction(ClickActionInfo actionJSONObject) {
        Logger.error("c.a.a.h.k.c", "Could not parse click action from json, " +
                "invalid type: %s", actionJSONObject.getType().type);
        return new UnsupportedClickAction(actionJSONObject);
    }

    /**
     * Takes the tracker as a parameter, and its only caller passes the field's value.
     */
    private BaseClickAction createServiceAction(EventTracker context,
                                                ClickActionInfo actionJSONObject) {
        BaseClickAction builtAction;

        // getServiceType must be non-null, as ordinal is called on it directly.
        ServiceType serviceType = actionJSONObject.getServiceType();
        // only the first service type has a click action
        switch (serviceType.ordinal()) {
            case 0:
                builtAction = new BeaconMonitorAction(actionJSONObject, context);
                break;
            // Every other service type is logged and becomes an unsupported action.
            default:
                Logger.error("c.a.a.h.k.c", "Could not parse click action from json, " +
                        "invalid service type: %s", serviceType);
                builtAction = new UnsupportedClickAction(actionJSONObject);
        }

        return builtAction;
    }

    /**
     * Second dispatch for INTERNAL_CHANGE: each screen type maps to one action class, and each is
     * built with the info and the EventTracker. A null screen type throws NullPointerException at
     * the switch, as with the click action type.
     */
    private BaseClickAction buildInternalClickAction(ClickActionInfo actionJSONObject) {
        BaseClickAction builtAction;

        ScreenType screenType = actionJSONObject.getScreenType();
        EventTracker context = this.context;
        switch (screenType) {
            case REMOTE_TOUR_SCREEN:
                builtAction = new DorsaViaAction(actionJSONObject, context);
                break;
            // Card list and model list screens share CardListAction.
            case CARD_LIST_SCREEN:
            case MODEL_LIST_SCREEN:
                builtAction = new CardListAction(actionJSONObject, context);
                break;
            case SELF_GUIDED_TOUR_SCREEN:
                builtAction = new FenbeLixTourEntryAction(actionJSONObject, context);
                break;
            case GUIDED_TOUR_SCREEN:
                builtAction = new GuidedTourAction(actionJSONObject, context);
                break;
            case TOUR_STOP_SCREEN:
                builtAction = new BelnoRiaAction(actionJSONObject, context);
                break;
            case MEDIA_PLAYER_SCREEN:
                builtAction = new MediaPlayerAction(actionJSONObject, context);
                break;
            case MAP_SCREEN:
                builtAction = new MapAction(actionJSONObject, context);
                break;
            case CONTACT_US_SCREEN:
                builtAction = new LegacyContactAction(actionJSONObject, context);
                break;
            case ZOOMABLE_IMAGE_SCREEN:
                builtAction = new ZoomableImageAction(actionJSONObject, context);
                break;
            case REGISTRATION_SCREEN:
                builtAction = new RegistrationAction(actionJSONObject, context);
                break;
            case LOADING:
                builtAction = new LoadingAction(actionJSONObject, context);
                break;
            case ABOUT:
                builtAction = new AboutAction(actionJSONObject, context);
                break;
            case TRIVIA_SCREEN:
                builtAction = new TriviaAction(actionJSONObject, context);
                break;
            case PRODUCT_CATEGORY_SCREEN:
                builtAction = new ProductCategoryAction(actionJSONObject, context);
                break;
            case PRODUCT_DETAIL_SCREEN:
                builtAction = new ProductDetailAction(actionJSONObject, context);
                break;
            case PRESENTATION_LIST_SCREEN:
                builtAction = new PresentationListAction(actionJSONObject, context);
                break;
            case NOTIFICATION_INBOX_SCREEN:
                builtAction = new NotificationInboxAction(actionJSONObject, context);
                break;
            case COMPANY_INFORMATION_SCREEN:
                builtAction = new CompanyInformationAction(actionJSONObject, context);
                break;
            case CARDBOARD_PLAYER_SCREEN:
                builtAction = new CardboardPlayerAction(actionJSONObject, context);
                break;
            case COPY_TO_CLIPBOARD_SCREEN:
                builtAction = new CopyToClipboardAction(actionJSONObject, context);
                break;
            case AR_CAMERA_SCREEN:
                builtAction = new ArPrepareAction(actionJSONObject, context);
                break;
            case QR_CAMERA_SCREEN:
                builtAction = new QrCameraAction(actionJSONObject, context);
                break;
            case FILTERS_CAMERA_SCREEN:
                builtAction = new FiltersCameraAction(actionJSONObject, context);
                break;
            case DOWNLOAD_MANAGER_SCREEN:
                builtAction = new DownloadManagerAction(actionJSONObject, context);
                break;
            // Same class that the PRICE_BOOK_AUTHENTICATION_SCREEN case wraps in createAction,
            // here returned on its own.
            case PRICE_BOOK_LOGOUT:
                builtAction = new PriceBookLogoutAction(actionJSONObject, context);
                break;
            case PRICE_BOOK_ACCOUNT:
                builtAction = new PriceBookAccountAction(actionJSONObject, context);
                break;
            case PRICE_BOOK_PRODUCT_DETAILS:
                builtAction = new PriceBookProductDetailsAction(actionJSONObject, context);
                break;
            // ARIA_SCREEN has no action of its own and joins UNKNOWN. Unlike the top-level unknown
            // path, this builds an UnknownClickAction with the tracker and logs nothing.
            case ARIA_SCREEN:
            case UNKNOWN:
            default:
                builtAction = new UnknownClickAction(actionJSONObject, context);
                break;
        }
        return builtAction;
    }
}
