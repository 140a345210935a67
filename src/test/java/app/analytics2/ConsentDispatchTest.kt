package app.analytics2

import android.app.Application
import android.os.Looper
import com.draratro.mobiletour.feature.contact.FormsTestSupport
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
        // These singletons outlive a test; cleared so each test's startTracking builds them again.
        RequestDispatcher.instance = null
        EventQueue.instance = null
        ConsentService.received.clear()
        AnalyticsManager.instance.initializationJob = null
        shadowOf(Looper.getMainLooper()).idle() // the app's Remote Config fetch is activated
    }

    private fun startTracking() {
        AnalyticsManager.instance.startTracking(app)
        // startTracking returns before its setup ends; joining the job waits until the dispatcher
        // exists.
        runBlocking { AnalyticsManager.instance.initializationJob!!.join() }
    }

    /**
     * The page view waits in the SDK's queue until the consent is known; the host starts the
     * consent service that tracking asked for, whose answer from the Krux stand-in sends it on.
     */
    @Test
    fun consentSetThenThePageViewReachTheKruxStandIn() {
        val backend = FormsTestSupport.startBackend()
        try {
            startTracking()
            AnalyticsManager.instance.track(Screen("Home"))
            val queue = EventQueue.getInstance().requestQueue
            // The page view waits in the queue because consent is not known yet; polled for up to
            // 5 seconds.
            runBlocking { withTimeout(5000) { while (queue.isEmpty()) delay(10) } }

            val sent = shadowOf(app).nextStartedService
            assertEquals(ConsentService::class.java.name, sent.component!!.className)
            assertEquals("CONSENT_SET", sent.getStringExtra("type"))
            // Robolectric starts no service by itself, so the test runs the one that was asked
            // for.
            Robolectric.buildService(ConsentService::class.java, sent).create().startCommand(0, 1)

            FormsTestSupport.waitFor { backend.received("krux/pixel").isNotEmpty() }
            val consent = backend.received("krux/consent").single().asString
            // The request body is the failure message, so a failed check shows what was sent.
            assertTrue(consent, consent.contains("dt=aaid") && consent.contains("idt=device"))
            val pageView = backend.received("krux/pixel").single().asString
            assertTrue(pageView, pageView.contains("_kcp_u=Home") && pageView.contains("_kcp_s=mobiletour-local"))
            // The queue is drained once the consent answer has arrived.
            assertTrue(queue.isEmpty())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun consentNotSentWhenDisabled() {
        startTracking()
        // Services asked for by startTracking itself are cleared, so only the call below counts.
        shadowOf(app).clearStartedServices()
        AnalyticsManager.instance.enabled = false

        // With tracking disabled, the consent step must start no service.
        runBlocking { consentCoroutine() }

        assertNull(shadowOf(app).nextStartedService)
    }
}
