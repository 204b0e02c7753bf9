package app.startup2

import app.di8.UserComponent
import featureflag.FeatureFlagKey
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * A signed-in rider's session configured as the splash configures it at the start: the session's
 * start tasks (StartupTasks) run against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SessionStartTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    private fun startSession(): UserComponent {
        val app = rider.app.appComponent
        val session = app.getAuthorizationUseCase().execute().single { it.user.id == rider.user.id }
        var started: UserComponent? = null
        app.getUserSessionConfigurator().configure(session, true).subscribe { started = it }
        rider.waitUntil { started != null }
        return started!!
    }

    @Test
    fun remoteSettingsAreLoadedIntoTheFlagsTheAppReads() {
        rider.backend.featureFlags["kash_wallet_option_enabled"] = true

        val session = startSession()

        assertEquals(true, session.featureFlagResource().getFlag(FeatureFlagKey.KTU_EXPERIENCE).value)
    }

    @Test
    fun currentUserIsRefreshedFromTheServer() {
        rider.user.name = "Ana María"
        standIn.server.received.clear()

        startSession()

        assertTrue(standIn.server.received.any { it.path.endsWith("rider/api/user") && it.bearer() == standIn.token })
        rider.waitUntil { rider.app.appComponent.getAppUserResource().getCurrentUser()?.name == "Ana María" }
    }
}
