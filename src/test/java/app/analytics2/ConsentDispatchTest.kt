package app.analytics2

import android.app.Application
import android.os.Looper
import com.krux.androidsdk.aggregator.ConsentService
import consent.client.EventQueue
import consent.client.RequestDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * AnalyticsManager's consent and page-view events, from startTracking() as the accepted legal
 * screen calls it, through consent.client.ConsentDispatcher to the Krux request dispatcher that
 * startTracking sets up with the Krux settings of the Remote Config stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentDispatchTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun resetKrux() {
        RequestDispatcher.instance = null
        EventQueue.instance = null
        ConsentService.received.clear()
        AnalyticsManager.instance.initializationJob = null
        shadowOf(Looper.getMainLooper()).idle() // the app's Remote Config fetch is activated
    }

    private fun startTracking() {
        AnalyticsManager.instance.startTracking(app)
        runBlocking { AnalyticsManager.instance.initializationJob!!.join() }
    }

    @Test
    fun consentSetGoesToTheConsentService() {
        startTracking()

        val sent = shadowOf(app).nextStartedService
        assertEquals(ConsentService::class.java.name, sent.component!!.className)
        assertEquals("CONSENT_SET", sent.getStringExtra("type"))
        val url = sent.getStringExtra("request_url")!!
        assertTrue(url, url.startsWith("http://127.0.0.1/krux/consent/set?"))
        assertTrue(url, url.contains("dt=aaid") && url.contains("idt=device"))

        // the host starts the service with that intent; the stand-in keeps it
        Robolectric.buildService(ConsentService::class.java, sent).create().startCommand(0, 1)
        assertEquals(url, ConsentService.received.single().getStringExtra("request_url"))
    }

    @Test
    fun consentNotSentWhenDisabled() {
        startTracking()
        shadowOf(app).clearStartedServices()
        AnalyticsManager.instance.enabled = false

        runBlocking { consentCoroutine() }

        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun pageViewWaitsInQueueUntilConsentIsKnown() {
        startTracking()
        shadowOf(app).clearStartedServices()

        AnalyticsManager.instance.track(Screen("Home"))

        val queue = EventQueue.getInstance().requestQueue
        runBlocking { withTimeout(5000) { while (queue.isEmpty()) delay(10) } }
        assertNull(shadowOf(app).nextStartedService)
        val queued = queue.single()
        assertTrue(queued, queued.startsWith("http://127.0.0.1/krux/pixel.gif?"))
        assertTrue(queued, queued.contains("_kcp_u=Home") && queued.contains("_kpa_name=Home"))
        assertTrue(queued, queued.contains("_kcp_s=mobiletour-local") && queued.contains("_kpid=local-publisher"))
    }
}
