package app.analytics2

import android.content.Context
import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.krux.androidsdk.aggregator.KruxConsentCallback
import com.krux.androidsdk.aggregator.KruxSegments
import consent.client.RequestDispatcher
import consent.config.KruxConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.coroutines.CoroutineContext

/**
 * Receives segment and consent callbacks and runs its coroutines on the IO dispatcher.
 */
class AnalyticsManager : KruxSegments, KruxConsentCallback, CoroutineScope {

	/**
	 * Must be set before buildConsentParameters runs, or reading it throws.
	 */
	lateinit var aaid: String
	var consentJob: Job? = null
	var initializationJob: Job? = null
	var enabled: Boolean = false

	fun buildConsentParameters(): Bundle = Bundle().apply {
		putString("idv", aaid)
		putString("dt", "aaid")
		putString("idt", "device")
		putInt("dc", 1)
		putInt("cd", 1)
		putInt("tg", 1)
		putInt("al", 1)
		putInt("sh", 1)
		putInt("re", 1)
	}

	/**
	 * Turns tracking on and sends the consent once; events tracked meanwhile wait for it. There is
	 * no advertising id on this host, so an empty one is sent. The Krux dispatcher is set up once,
	 * with the Krux settings that Remote Config holds.
	 */
	fun startTracking(context: Context) {
		enabled = true
		if (!this::aaid.isInitialized) {
			aaid = ""
		}
		RequestDispatcher.getInstance().takeIf { it.settings == null }?.apply {
			val remoteConfig = FirebaseRemoteConfig.getInstance()
			this.context = context.applicationContext
			dataLock = ReentrantReadWriteLock()
			consentLock = ReentrantReadWriteLock()
			advertisingId = aaid
			settings = KruxConfig().apply {
				region = remoteConfig.getString("KruxRegion")
				pixel = remoteConfig.getString("KruxPixel")
				site = remoteConfig.getString("KruxSite")
				publisherUuid = remoteConfig.getString("KruxPublisherUuid")
			}
		}
		if (initializationJob == null) {
			initializationJob = launch { consentCoroutine() }
		}
	}

	/** Sends a screen event once the consent has gone out. */
	fun track(screen: Screen) {
		launch { eventCoroutine(Bundle(), screen) }
	}

	override val coroutineContext: CoroutineContext
		get() = Dispatchers.IO

	companion object {
		/**
		 * One shared instance, created lazily on first access.
		 */
		val instance: AnalyticsManager by lazy { AnalyticsManager() }
	}
}
