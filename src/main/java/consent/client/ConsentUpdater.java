package consent.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import consent.config.KruxConfig;
import consent.model.Consent;
import consent.model.ConsentParser;
import consent.model.RequestType;
import consent.util.NetworkUtils;
import consent.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentUpdater implements Runnable {
	public final static String TAG = ConsentUpdater.class.getSimpleName();

	public AtomicLong lastUpdateTime;

	public int minIntervalMinutes;	
	public boolean verbose;
	
	public AtomicBoolean forceUpdate;
	public AtomicBoolean running;

	//read write lock guarding the consent value
	public ReentrantReadWriteLock lock;
	
	public Consent consent;
	
	/**
	 * Holds the settings read lock while reading the config; it is released on every path.
	 */
	public final String getConsentUrl() {

		try {
			
			RequestDispatcher dispatcher = RequestDispatcher.getInstance();
			dispatcher.dataLock.readLock().lock();
			KruxConfig config = dispatcher.settings;			
			
			if (config != null) {
				String url = null;
				String advertisingId = null;

				if (config.consentUrl != null) {
					advertisingId = RequestDispatcher.getInstance().advertisingId;
					// A "-" id counts as no id, giving a null URL.
					if ((advertisingId != null) && (!advertisingId.equals("-"))) {
						url = String.format("%s?dt=aaid&idt=device&idv=%s", config.consentUrl, advertisingId);
					}
				}
				
				// May be null when the consent URL or advertising id is missing.
				return url;	
			}
		} catch (Exception e) {
			// no consent url could be built
		}
		finally {
			RequestDispatcher.getInstance().releaseReadLock();
		}

		return null;
	}

	@Override
	public void run() {
		try {
			
			//only one thread sending and updating consent 
			if (!running.getAndSet(true)) {
				
				//throttle update requests here if update has occurred before the min int
				long nowMillis = System.currentTimeMillis();
				long nowMinutes = TimeUnit.MILLISECONDS.toMinutes(nowMillis);
				long lastTime = lastUpdateTime.get();
				long lastUpdateMinutes = TimeUnit.MILLISECONDS.toMinutes(lastTime);
				
				// Minute truncation: last 10:00:59, now 10:01:00 counts as one minute elapsed.
				long delyMinutes = nowMinutes - lastUpdateMinutes;

				//min interval between update requests
				if ( (delyMinutes >= minIntervalMinutes) || forceUpdate.get()) {
					
					if (NetworkUtils.isNetworkAvailable(RequestDispatcher.getInstance().context)) {
	
	
						// Up to three attempts; a null URL or bad response uses one each.
						int retryCount = 3;
						
						//while retry count > 0 retry on failure
						String url = null;
						while (retryCount > 0) {
							url = getConsentUrl();
							if (url != null) {
	
								//execute get						
								HttpSender sender = HttpSender.getInstance();
								Pair response = sender.send(new URL(url));
	
								// Success needs status "200" and a non-empty body.
								if (((String) response.first).equalsIgnoreCase("200") && !((String) response.second).isEmpty()){
									lock.writeLock().lock();
									try {
										consent = ConsentParser.parse(new JSONObject((String) response.second));

										// Break leaves the loop with the write lock released by
										// finally.
										break;
									} catch (JSONException je) {
										// unparsable response: retry
									}
									finally {
										lock.writeLock().unlock();
									}
								}
							}
							
							--retryCount;
						}
						
						RequestType requestType = RequestType.CONSENT_GET;
						
						// Called even when all retries failed, passing the previous consent.
						RequestDispatcher.getInstance().applyConsent(consent, requestType);

						
						if (retryCount == 0) {
							// all retries have failed
						}
						
						// Update time is stamped only when a connection was available.
						lastUpdateTime.set(System.currentTimeMillis());
					}
				}
				// An exception before here is handled below, which also clears running.
				running.set(false);
				forceUpdate.set(false);
			}
		} catch (MalformedURLException mue) {
			// consent URL is malformed
			running.set(false);
		} catch (Exception ie) {
			// unable to get consent
			running.set(false);
		}
	}
}
