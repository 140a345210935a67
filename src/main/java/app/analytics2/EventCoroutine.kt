/*
 * Logs a screen event by name after consent initialization finishes.
 */
package app.analytics2

import android.os.Bundle
import consent.client.ConsentDispatcher

suspend fun eventCoroutine(bundle: Bundle, event: Screen) {
	AnalyticsManager.instance.initializationJob?.let {
		it.join()
	}
	// Cleared so later events need not join it.
	AnalyticsManager.instance.initializationJob = null

	bundle.putString("name", event.name)
	ConsentDispatcher.logEvent(event.name, bundle, Bundle())
}
