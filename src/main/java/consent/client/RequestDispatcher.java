/*
 * Turns SDK events into request URLs and routes them. Consent and identification requests go to
 * ConsentService, while ordinary events go either to EventPublisherService or into the shared
 * EventQueue, depending on network state, whether settings exist and the stored consent status.
 * handleIdentification checks the identification keys, then buildRequest maps each event subclass
 * to a request object whose URL is sent; sendEvent does the same for page, bundle, transaction and
 * string events. applyConsent stores a Consent under consentLock and then either flushes the
 * EventQueue (status 1) or empties it, so events held while consent was unknown are sent or
 * dropped. dataLock must be assigned before buildRequest runs, because its read lock guards most
 * settings reads there.
 */
package consent.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.krux.androidsdk.aggregator.ConsentService;
import com.krux.androidsdk.aggregator.EventPublisherService;

import consent.config.KruxConfig;
import consent.model.ConsentNotifier;
import consent.model.Consent;
import consent.model.RequestType;
import consent.util.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The dispatcher class where requests are built and sent.
 */
public class RequestDispatcher implements Trackable {
    /**
     * Shared instance created lazily by getInstance; the constructor is public as well, so callers
     * can still create other instances directly.
     */
    public static RequestDispatcher instance = null;

    // Application context
    public Context context = null;
    // The advertising ID used for consent requests
    public String advertisingId = null;
    // The current consent configuration
    public Consent config;
    // The SDK settings
    public KruxConfig settings = null;
    public AtomicBoolean intervalRestricted = new AtomicBoolean(false);
    // Boolean flag to check if debugging is enabled.
    public boolean debugEnabled = false;
    // The data lock for the underlying request attributes
    public ReentrantReadWriteLock dataLock = null;
    // Consent observer notified of request errors
    public ConsentObserver listener;
    // Network status for sending events
    public final AtomicBoolean networkEnabled = new AtomicBoolean(false);
    // The lock guarding the consent configuration
    public ReentrantReadWriteLock consentLock = null;
    // Time interval restriction, bypassed when the network comes back
    public ConsentUpdater restriction;

    /**
     * Returns the singleton instance of the RequestDispatcher.
     *
     * @return A RequestDispatcher instance
     */
    public static synchronized RequestDispatcher getInstance() {
        // getInstance is synchronized on the class, so two threads calling it at once cannot both
        // see null and create two instances.
        if (instance == null) {
            instance = new RequestDispatcher();
        }

        return instance;
    }

    /**
     * Leaves every field at its declared default; dataLock and consentLock start null and are
     * dereferenced without checks in buildRequest and applyConsent, so they must be set before
     * those methods run.
     */
    public RequestDispatcher() {
    }

    /*Read lock management methods */
    public final void releaseReadLock() {
        // Only valid on a thread that currently holds dataLock's read lock; ReentrantReadWriteLock
        // throws IllegalMonitorStateException otherwise.
        dataLock.readLock().unlock();
    }

    /**
     * Validates the identification parameters and dispatches a consent request.
     *
     * @param bundle The bundle containing the request parameters
     * @param type   The type of the request
     */
    public final void handleIdentification(Bundle bundle, RequestType type) {
        try {
            String idt = null;
            String dt = null;
            String bk = null;
            String idv = null;
            boolean validData = false;
            // The key checks run only when type is non-null and the bundle has entries; a non-null
            // type with a null or empty bundle is accepted as is, and a null type falls through
            // with no request and no error reported.
            if (type != null && bundle != null && !bundle.isEmpty()) {
                idt = bundle.getString("idt");
                dt = bundle.getString("dt");
                idv = bundle.getString("idv");
                bk = bundle.getString("bk");

                // Traced rules: idt "bk" with dt, idv and bk passes; idt "bk" without bk fails;
                // any other idt, e.g. "x", needs only dt and idv; with no idt, dt and idv must
                // both be absent, so dt alone fails.
                if (idt != null) {
                    if (dt != null && idv != null) {
                        // The comparison ignores case, so "BK" also requires the bk key.
                        if (idt.equalsIgnoreCase("bk")) {
                            if (bk != null) {
                                validData = true;
                            } else {
                                ConsentNotifier.notifyError(listener, type, "Wrong Identification Parameters: Bridge Key (bk) is missing");
                            }
                        } else {
                            validData = true;
                        }
                    } else {
                        // device type and ID value should both come in if the identification Type exists
                        ConsentNotifier.notifyError(listener, type, "Wrong Identification Parameters: Device Type (dt) or Identification Value (idv) is missing");
                    }
                } else if (idv == null && dt == null) {
                    validData = true;
                } else {
                    // idv or dt was given without idt
                    ConsentNotifier.notifyError(listener, type, "Wrong Identification Parameters: Identification Type (idt) is missing");
                }
            } else if (type != null) {
                validData = true;
            }
            if (validData) {
                // Every failure after validation is reported to the listener with the type's
                // error message, instead of being thrown.
                ConsentUpdateEvent event = new ConsentUpdateEvent(bundle, type);
                // buildRequest returns null for a ConsentUpdateEvent when settings is null, when
                // advertisingId is null or "-", or when the type maps to no URL; each of those
                // cases ends in the final else and reports type.error.
                ConsentRequest request = buildRequest(event);
                RequestType eventType = event.consentType;
                String urlString = null;
                if (request != null) {
                    urlString = request.getUrl();
                }
                if (request != null && urlString != null) {
                    if (debugEnabled) {
                        String msg = "processing consent request url: " + urlString;
                    }

                    // The service is started only when the network is up and settings exist;
                    // otherwise the listener is told through eventType.error. Consent requests are
                    // never put into EventQueue, unlike the events in sendEvent.
                    if (NetworkUtils.isNetworkAvailable(context)) {

                        if (settings != null) {
                            Intent intent = new Intent(context, ConsentService.class);
                            // The service receives the URL under request_url and the enum constant
                            // name under type, e.g. CONSENT_GET is passed as the string
                            // "CONSENT_GET".
                            intent.putExtra("request_url", urlString);
                            // pass the consent type along with the request
                            if (eventType != null) {
                                intent.putExtra("type", eventType.name());
                            }
                            context.startService(intent);
                        } else {
                            // return error code to observer, SDK hasn't initialized yet.
                            if (eventType != null) {
                                ConsentNotifier.notifyError(listener, eventType, eventType.error);
                            }
                        }
                    } else {
                        if (eventType != null) {
                            ConsentNotifier.notifyError(listener, eventType, eventType.error);
                        }
                    }
                } else {
                    if (eventType != null) {
                        ConsentNotifier.notifyError(listener, eventType, eventType.error);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown after the checks, such as one from buildRequest or
            // startService, becomes an error notification carrying the type's message instead of
            // propagating.
            ConsentNotifier.notifyError(listener, type, type.error);
            String msg = "Error sending request: " + e;
        }
    }

    /**
     * Sends an event to the data manager.
     *
     * @param event ApplicationComponent event object
     */
    public final void sendEvent(ApplicationComponent event) {

        try {
            // Events are dropped outright once a consent with a status other than 1 has been
            // applied; while config is still null they continue, so they can be queued until
            // consent is known.
            if (config != null && config.status != 1) {
                return;
            }

            // The URL is built once, before the network check, so the same string can be either
            // sent or queued below.
            String urlString = buildRequest(event).getUrl();
            // Routing: with the network up, settings set and config set, the event goes to
            // EventPublisherService; with the network up and settings set but no config, it is
            // queued until applyConsent flushes it; with the network up and no settings, it is
            // queued and PendingTask.schedule is called; with the network down, it is queued.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (settings != null) {
                    if (config != null) {
                        Intent intent = new Intent(context, EventPublisherService.class);
                        intent.putExtra("request_url", urlString);
                        context.startService(intent);
                    } else {
                        // Consent status is not known yet, so enqueue the event.
                        EventQueue.getInstance().enqueue(urlString);
                    }

                } else {
                    // Enqueue events only if the consent status is 1
                    if (config == null || config.status == 1) {
                        EventQueue.getInstance().enqueue(urlString);
                    }

                    PendingTask.schedule(null);
                }
            }
            else {
                // Enqueue events only if the consent status is 1
                if (config == null || config.status == 1) {
                    EventQueue.getInstance().enqueue(urlString);
                }
            }

        } catch (Exception e) {
            String msg = "Error sending event: " + e;
        }
    }

    /**
     * Applies device consent
     *
     * @param config The consent configuration to apply.
     * @param t      The type of the consent request.
     */
    public final void applyConsent(Consent config, RequestType t) {
        // A consent without a status is ignored entirely, so the previous config stays in place
        // and the queue is left untouched.
        if (config == null || config.status == null) {
            return;
        }
        try {
            // Storing under the write lock excludes any thread holding consentLock's read lock
            // while config changes. The write lock is released before the read lock is taken, so
            // the section below rereads this.config and acts on whatever is stored at that moment.
            consentLock.writeLock().lock();
            this.config = config;

        } finally {
            consentLock.writeLock().unlock();
        }

        try {
            consentLock.readLock().lock();

            if (t == RequestType.CONSENT_GET) {
                String dataSource = this.config.source;
                if (dataSource == null
                        || (!dataSource.equalsIgnoreCase("api") &&
                        !dataSource.equalsIgnoreCase("file"))) {
                    // explicit consent was not set via api or file
                    String msg = "Explicit 1st party consent not given for this device. "
                            + "Using consent from " + dataSource + " (see consent documentation for details).";
                }
            }
            // Status 1 flushes every queued URL through sendQueued, but only while the network is
            // up; otherwise the queue is kept. Any other status, e.g. 0, empties the queue,
            // discarding events collected before consent was known.
            if (this.config.status == 1) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    EventQueue.getInstance().sendQueued();
                }
            } else {
                EventQueue.getInstance().clearQueue();
            }
        } finally {
            consentLock.readLock().unlock();
        }
    }

    /**
     * Checks the network status
     *
     * @param connected Indicates whether the Client is connected to the
     *                  network or not.
     */
    public final void onNetworkStatus(boolean connected) {

        try {
            if (connected) {
                networkEnabled.set(true);
                try {
                    // restriction is used inside its own try, so a failure there, such as
                    // restriction being null, still lets PendingTask.reset run.
                    restriction.forceUpdate.set(true);
                } catch (Exception e) {
                    String msg = "Could not set bypass time interval restriction" + e;
                }
                PendingTask.reset();
            } else {
                // A disconnect cancels pending work but leaves networkEnabled as it was.
                PendingTask.cancel(null);
            }

        } catch (Exception e) {
            String msg = "Could not handle network event: " + e;
        }

    }

    /**
     * Builds the request for an event
     *
     * @param event The event containing the data
     * @return A {@link ConsentRequest} subclass, or null
     */
    public final ConsentRequest buildRequest(ApplicationComponent event) {
        // Each event subclass gets its own Bundle key layout, which the matching request
        // constructor reads back; when settings is null, fixed literal strings are written instead
        // of the settings fields.
        if (event instanceof PageViewEvent) {
            PageViewEvent pageEvent = (PageViewEvent) event;
            Bundle bundle = new Bundle();
            bundle.putBundle("page_attributes_bundle", pageEvent.pageAttributes);
            bundle.putBundle("user_attributes_bundle", pageEvent.userAttributes);
            bundle.putString("page_url", pageEvent.pageUrl);
            // advertising_id here is taken from settings.dataSource rather than the advertisingId
            // field, and it is read before dataLock is taken.
            bundle.putString("advertising_id", settings != null ? settings.dataSource : "{KADID}");
            bundle.putString("krux_sdk_version", "4.4.0");

            // Only the reads inside this block happen under dataLock's read lock; the finally
            // releases the lock even if a put throws.
            try {
                dataLock.readLock().lock();
                bundle.putString("site", settings == null ? "{KSITE}" : settings.site);
                bundle.putString("pixel", settings == null ? "{KPIXEL}" : settings.pixel);
                bundle.putString("publisher_uuid", settings != null ? settings.publisherUuid : "{KPUB_ID}");
            } finally {
                dataLock.readLock().unlock();
            }

            return new PageViewRequest(context, bundle);

        } else if (event instanceof ConsentBundleEvent) {
            ConsentBundleEvent attributeEvent = (ConsentBundleEvent) event;
            Bundle bundle = new Bundle();
            // ConsentBundleEvent and StringEvent share the event_attributes key, but store a
            // Bundle here and a String for StringEvent; both take event from settings.event.
            bundle.putBundle("event_attributes", attributeEvent.bundle);
            bundle.putString("advertising_id", settings != null ? settings.dataSource : "{KADID}");
            bundle.putString("krux_sdk_version", "4.4.0");
            try {
                dataLock.readLock().lock();
                bundle.putString("publisher_uuid", settings != null ? settings.publisherUuid : "{KPUB_ID}");
                bundle.putString("event", settings != null ? settings.event : "{KEVENT}");
            } finally {
                dataLock.readLock().unlock();
            }
            return new EventRequest(context, bundle);
        } else if (event instanceof TransactionEvent) {
            TransactionEvent attributeEvent = (TransactionEvent) event;
            Bundle bundle = new Bundle();
            // These keys match what TransactionRequest's constructor reads back:
            // transaction_attributes, publisher_uuid, advertising_id, transaction and
            // krux_sdk_version.
            bundle.putBundle("transaction_attributes", attributeEvent.attributes);
            bundle.putString("advertising_id", settings != null ? settings.dataSource : "{KADID}");
            bundle.putString("krux_sdk_version", "4.4.0");
            try {
                dataLock.readLock().lock();
                bundle.putString("publisher_uuid", settings != null ? settings.publisherUuid : "{KPUB_ID}");
                bundle.putString("transaction", settings == null ? "{KTRANSACTION}" : settings.transaction);
            } finally {
                dataLock.readLock().unlock();
            }
            return new TransactionRequest(context, bundle);
        } else if (event instanceof StringEvent) {
            StringEvent attributeEvent = (StringEvent) event;
            Bundle bundle = new Bundle();
            bundle.putString("event_attributes", attributeEvent.attributes);
            bundle.putString("advertising_id", settings != null ? settings.dataSource : "{KADID}");
            bundle.putString("krux_sdk_version", "4.4.0");
            try {
                dataLock.readLock().lock();
                bundle.putString("publisher_uuid", settings != null ? settings.publisherUuid : "{KPUB_ID}");
                bundle.putString("event", settings != null ? settings.event : "{KEVENT}");
            } finally {
                dataLock.readLock().unlock();
            }
            return new StringEventRequest(context, bundle);
        } else if (event instanceof ConsentUpdateEvent) {

            try {
                // The lock is taken before the settings check, so every early return below still
                // releases it through the finally.
                dataLock.readLock().lock();

                if (settings == null) {
                    return null;
                }
                ConsentUpdateEvent consentEvent = (ConsentUpdateEvent) event;
                Bundle bundle = new Bundle();

                bundle.putBundle("attributes", consentEvent.bundle);

                // A valid advertising ID is required for consent requests
                if (advertisingId == null || advertisingId.equals("-")) {
                    return null;
                }

                // Unlike the other branches, consent requests use the advertisingId field rather
                // than settings.dataSource.
                bundle.putString("advertising_id", advertisingId);

                RequestType type = consentEvent.consentType;
                String urlString = null;
                if (type != null) {
                    // Each consent type selects a settings field as its service URL: CONSENT_GET
                    // uses consentUrl, CONSENT_SET uses region, CONSUMER_REMOVE uses consumerUrl
                    // and CONSUMER_PORTABILITY uses pixelUrl; any other type, or a null field,
                    // makes buildRequest return null.
                    switch (type) {
                        case CONSENT_GET:
                            urlString = settings.consentUrl;
                            break;
                        case CONSENT_SET:
                            urlString = settings.region;
                            break;
                        case CONSUMER_REMOVE:
                            urlString = settings.consumerUrl;
                            break;
                        case CONSUMER_PORTABILITY:
                            urlString = settings.pixelUrl;
                            break;
                        default:
                            break;
                    }
                }
                if (urlString == null) {
                    return null;
                }

                // The selected URL reaches AdIdConsentRequest under the serviceUrl key.
                bundle.putString("serviceUrl", urlString);

                return new AdIdConsentRequest(context, bundle);

            } finally {
                dataLock.readLock().unlock();
            }
        }
        // Any other ApplicationComponent subclass, or a null event, falls through to null.
        return null;
    }

    /**
     * The pending request dispatcher task.
     */
    public final class PendingTask implements Runnable {

        @Override
        public void run() {
        }

        public static void reset() {
            throw null;
        }

        public static void schedule(PendingTask pendingTask) {
            throw null;
        }

        public static void cancel(PendingTask pendingTask) {
            throw null;
        }

    }


}
