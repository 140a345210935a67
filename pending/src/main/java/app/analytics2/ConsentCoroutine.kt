package app.analytics2

import consent.client.b

suspend fun consentCoroutine() {
	// Waits for any pending consent job, then clears it so it is not joined again.
	AnalyticsManager.instance.consentJob?.let {
		it.join()
	}
	AnalyticsManager.instance.consentJob = null

	if (AnalyticsManager.instance.enabled) {
		b.a(AnalyticsManager.instance.buildConsentParameters())
	}
}
