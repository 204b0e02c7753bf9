package com.cydaza.rider.push.braze

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.cydaza.rider.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Braze's push broadcasts, delivered to the receiver the manifest names. */
@RunWith(RobolectricTestRunner::class)
class BrazeServerEventTest {

    @Test
    fun tappedBrazePushOpensTheSplashWithItsLink() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.sendBroadcast(Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage(app.packageName).putExtra("uri", "cydaza:///newsfeed"))
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("cydaza:///newsfeed"), opened.data)
    }

    @Test
    fun serverEventPushIsLoggedToBrazeWithItsProperties() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The build has no Braze API key (Braze stays off without one): Braze's runtime config gives one
        // and points its SDK endpoint at the stand-in, which keeps each request it receives.
        val url = StubServer.start().trimEnd('/')
        Braze.configure(app, BrazeConfig.Builder().setApiKey("local-key").setCustomEndpoint(url).build())

        app.sendBroadcast(Intent("com.braze.push.intent.NOTIFICATION_RECEIVED").setPackage(app.packageName)
            .putExtra("extra", Bundle().apply { putString("IS_SERVER_EVENT", "true"); putString("CUSTOM_EVENT_NAME", "ride_offer_seen") })
            .putExtra("offer", "spring"))
        shadowOf(Looper.getMainLooper()).idle()
        Braze.getInstance(app).requestImmediateDataFlush()

        // Braze sends its logged events to POST /api/v3/data; a custom event is "ce" with its name and properties.
        val deadline = System.currentTimeMillis() + 30_000
        fun loggedEvent() = StubServer.running!!.received.filter { it.path == "/api/v3/data" }
            .flatMap { it.json().getAsJsonArray("events")?.map { e -> e.asJsonObject } ?: emptyList() }
            .firstOrNull { it["name"].asString == "ce" && it["data"].asJsonObject["n"].asString == "ride_offer_seen" }
        while (loggedEvent() == null && System.currentTimeMillis() < deadline) Thread.sleep(200)
        val event = loggedEvent()
        assertTrue("no ride_offer_seen event reached Braze's endpoint", event != null)
        assertEquals("spring", event!!["data"].asJsonObject["p"].asJsonObject["offer"].asString)
    }
}
