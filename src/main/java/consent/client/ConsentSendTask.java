/*
 * Runnable that builds a request URL from a template, sends it once over HTTP and reports the
 * outcome to ConsentManager.listener through ConsentNotifier. Error notifications are skipped when
 * requestType is null, but the logging still happens. For CONSENT_SET, a successful body is also
 * parsed into a Consent and passed to RequestDispatcher.applyConsent before success is reported.
 */
package consent.client;

import java.net.MalformedURLException;
import java.net.URL;

import consent.model.Consent;
import consent.model.ConsentNotifier;
import consent.model.ConsentParser;
import consent.model.RequestType;
import consent.util.ErrorLogger;
import consent.util.Pair;

import org.json.JSONObject;

public final class ConsentSendTask implements Runnable {

	public final String template;
	public final RequestType requestType;

	@Override
	public final void run() {

		String requestUrl = null;
		try {

			requestUrl = ConsentManager.buildRequestUrl(template);

			// buildRequestUrl returns an empty string when its template is null, so this branch
			// also covers a missing template.
			if (requestUrl.isEmpty()) {

				//notify of error
				if (requestType != null) {
					ConsentNotifier.notifyError(ConsentManager.listener, requestType, requestType.error);
				}
				
				ErrorLogger.log("Consent/Consumer request URL is null or empty");
				return;
			}

			//execute get
			HttpSender sender = HttpSender.getInstance();
			// The send runs on the calling thread, and nothing here retries it.
			Pair response = sender.send(new URL(requestUrl));

			String responseMessage = null;
			// The pair's first element is taken as the status code string. Anything other than
			// "200" (ignoring case), including null, counts as failure.
			if (!(response.first != null && ((String) response.first).equalsIgnoreCase("200"))) {

				
				//notify of error
				if (requestType != null) {
					ConsentNotifier.notifyError(ConsentManager.listener, requestType, requestType.error);
				}
				ErrorLogger.log("Could not get consent/consumer response");

				return;
			} else {

				//set response
				if (requestType != RequestType.CONSENT_SET) {

					//notify of valid response
					responseMessage = (String) response.second;
					ConsentNotifier.notifySuccess(ConsentManager.listener, requestType, responseMessage);

					return;
				}

				responseMessage = (String) response.second;
				if (responseMessage == null) {
					
					//notify of error
					if (requestType != null) {
						ConsentNotifier.notifyError(ConsentManager.listener, requestType, requestType.error);
					}
					ErrorLogger.log("Could not get consent/consumer response");
					return;
				}

				// A parse or apply failure is only logged, and success is still reported after the
				// catch.
				try {

					//set in memory consent response
					Consent consent = ConsentParser.parse(new JSONObject(responseMessage));
					RequestDispatcher.getInstance().applyConsent(consent, requestType);

				} catch (Exception e) {
					ErrorLogger.log("Error setting consent in memory " + e);						
				}
				
				//notify of valid response
				ConsentNotifier.notifySuccess(ConsentManager.listener, requestType, responseMessage);
			}
		}
		catch (MalformedURLException mue) {
			ConsentManager.getTag();
			
			if (requestUrl != null) {
				ErrorLogger.log("Error executing consent request " + requestUrl + " : " + mue);
			}
			
			//notify of error
			if (requestType != null) {
				ConsentNotifier.notifyError(ConsentManager.listener, requestType, requestType.error);
			}
			
		}
		catch (Exception e) {
			ConsentManager.getTag();
			
			if (requestUrl != null) {
				ErrorLogger.log("Error executing request " + requestUrl + " : " + e);
			}
			
			//notify of error
			if (requestType != null) {
				ConsentNotifier.notifyError(ConsentManager.listener, requestType, requestType.error);
			}
		}		
	}

	public ConsentSendTask(ConsentManager manager, String template, RequestType requestType) {
		this.template = template;
		this.requestType = requestType;

	}
}
