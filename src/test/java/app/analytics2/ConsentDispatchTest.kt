package app.analytics2

import android.app.Application
import android.os.Bundle
import com.krux.androidsdk.aggregator.ConsentService
import consent.client.EventQueue
import consent.client.RequestDispatcher
import consent.config.KruxConfig
import kotlinx.coroutines.runBlocking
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
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * AnalyticsManager's consent and page-view events through consent.client.ConsentDispatcher to the
 * Krux request dispatcher. Nothing in the repo initialises the Krux SDK, so the test sets the
 * dispatcher's fields as its initialisation would.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentDispatchTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun initDispatcher() {
        RequestDispatcher.instance = null
        EventQueue.instance = null
        ConsentService.received.clear()
        RequestDispatcher.getInstance().apply {
            context = app
            dataLock = ReentrantReadWriteLock()
            consentLock = ReentrantReadWriteLock()
            advertisingId = "ad-id-7"
            settings = KruxConfig().apply {
                region = "http://127.0.0.1/consent/set"
                pixel = "http://127.0.0.1/pixel.gif"
                site = "tour"
                publisherUuid = "pub-1"
            }
        }
        AnalyticsManager.instance.aaid = "aaid-42"
    }

    @Test
    fun consentSetGoesToTheConsentService() {
        AnalyticsManager.instance.enabled = true

        runBlocking { consentCoroutine() }

        val sent = shadowOf(app).nextStartedService
        assertEquals(ConsentService::class.java.name, sent.component!!.className)
        assertEquals("CONSENT_SET", sent.getStringExtra("type"))
        val url = sent.getStringExtra("request_url")!!
        assertTrue(url, url.startsWith("http://127.0.0.1/consent/set?"))
        assertTrue(url, url.contains("idv=aaid-42") && url.contains("dt=aaid") && url.contains("idt=device"))

        // the host starts the service with that intent; the stand-in keeps it
        Robolectric.buildService(ConsentService::class.java, sent).create().startCommand(0, 1)
        assertEquals(url, ConsentService.received.single().getStringExtra("request_url"))
    }

    @Test
    fun consentNotSentWhenDisabled() {
        AnalyticsManager.instance.enabled = false

        runBlocking { consentCoroutine() }

        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun pageViewWaitsInQueueUntilConsentIsKnown() {
        val bundle = Bundle()

        runBlocking { eventCoroutine(bundle, Screen("Home")) }

        assertEquals("Home", bundle.getString("name"))
        assertNull(shadowOf(app).nextStartedService)
        val queued = EventQueue.getInstance().requestQueue.single()
        assertTrue(queued, queued.startsWith("http://127.0.0.1/pixel.gif?"))
        assertTrue(queued, queued.contains("_kcp_u=Home") && queued.contains("_kpa_name=Home"))
    }
}
