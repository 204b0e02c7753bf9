/*
 * Builds the keyed analytics sender from CydazaEventsModule over the signed-in user's API client,
 * its in-memory and database caches and the app clock. It then sends the same AUCTION_ORDER event
 * twice, keyed by the journey id. Each send is awaited until it completes or fails. The server
 * must have received exactly one event, named AUCTION_ORDER, whose data names journey-9.
 */
package com.cydaza.rider.presentation.states.hire.injector

import adsdependencies.AdsDependenciesModule
import app.analytics5.CydazaAnalyticsEvent
import app.analytics5.CydazaAnalyticsResource
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider
import java.util.Date

/**
 * The searching sheet's auction order (the rider's bid on a journey's price), sent through the keyed
 * sender `CydazaEventsModule` builds over the signed-in graph: it reaches the server once per journey,
 * however often the auction state arrives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class AuctionOrderEventTest {

    private val rider = SignedInRider(StandIn())

    @After
    fun close() = rider.close()

    @Test
    fun theAuctionOrderOfAJourneyReachesTheServerOnce() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val clock = rider.app.appComponent.getClock()
        val api = AdsDependenciesModule().provideCydazaAnalyticsApi(user.getEnvironment(), user.apiClient())
        val sender = CydazaEventsModule().run {
            providesAnalyticsResource(
                providesAnalyticsEventRepository(
                    providesAnalyticsInMemoryCacheDataSource(clock),
                    providesAnalyticsDatabaseCacheDataSource(clock, user.cacheDatabaseHelper(), providesAnalyticsDataDataSerializer())
                ),
                CydazaAnalyticsResource(api),
                user.getSchedulersProvider()
            )
        }
        // One event object is reused for both sends, so the key and the payload are identical each
        // time.
        val bid = CydazaAnalyticsEvent.AuctionOrderEvent(800, 1000, 800, Date(0), "journey-9", "user-1", "EUR")

        var failed: Throwable? = null
        var sent = 0
        // it is the 0-based round, so the wait asks for one completion after the first send and
        // two after the second. An error ends the wait at once.
        repeat(2) {
            sender.sendEventWithKey("journey-9", bid).subscribe({ sent++ }, { failed = it })
            rider.waitUntil(timeoutMs = 30_000) { failed != null || sent == it + 1 }
        }

        // Neither send may fail, even though the second one is not delivered.
        assertEquals(null, failed)
        // single fails if the second send also reached the server.
        val (name, data) = rider.backend.analyticsEvents.single()
        assertEquals("AUCTION_ORDER", name)
        assertEquals("journey-9", com.google.gson.JsonParser.parseString(data).asJsonObject.get("journeyId").asString)
    }
}
