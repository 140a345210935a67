/*
 * Sends the consent set once any earlier consent job has finished.
 */
package app.analytics2

import consent.client.ConsentDispatcher

suspend fun consentCoroutine() {
	AnalyticsManager.instance.consentJob?.let {
		it.join()
	}
	AnalyticsManager.instance.consentJob = null

	// Skipped when tracking is off.
	if (AnalyticsManager.instance.enabled) {
		ConsentDispatcher.logConsentSet(AnalyticsManager.instance.buildConsentParameters())
	}
}
