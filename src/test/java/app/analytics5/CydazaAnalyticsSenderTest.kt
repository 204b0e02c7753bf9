package app.analytics5

import adsdependencies.AdsDependenciesModule
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * A Cydaza analytics event sent through the sender AdsDependenciesModule builds over the signed-in
 * graph (the one the ad banner store and the checkout send with): the server receives its name and data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class CydazaAnalyticsSenderTest {

    private val rider = SignedInRider(StandIn())

    @After
    fun close() = rider.close()

    @Test
    fun anAdTapEventReachesTheServerWithItsData() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val sender = AdsDependenciesModule().run {
            provideCydazaAnalyticsSender(provideCydazaAnalyticsApi(user.getEnvironment(), user.apiClient()), user.getSchedulersProvider())
        }

        // The wait ends on either an error or a recorded event, so a failed send does not hold the
        // test for the full 30 seconds.
        var failed: Throwable? = null
        sender.sendEventDirect(CydazaAnalyticsEvent.MediaAdTapEvent("journey-1", "home", "campaign-7", "creative-2", "summer", true))
            .subscribe({}, { failed = it })
        rider.waitUntil(timeoutMs = 30_000) { failed != null || rider.backend.analyticsEvents.isNotEmpty() }

        // Checked first, so a failed send shows its error instead of a failure in single() below.
        assertEquals(null, failed)
        val (name, data) = rider.backend.analyticsEvents.single()
        assertEquals("MEDIA_AD_TAP", name)
        assertEquals(
            """{"campaignId":"campaign-7","screenDisplayed":"home","creative":"creative-2","slug":"summer","journeyId":"journey-1","isInteractive":true}""",
            data
        )
    }
}
