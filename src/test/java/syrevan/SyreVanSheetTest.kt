package syrevan

import app.journey.navigation.JourneyFragmentNavigator
import app.journey.state2.NavigationSource
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.gson.Gson
import estimate.api.ErrorResponseApiModel
import estimation.EstimationError
import journeytest.awaitText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * An estimate the server refused (issue 9): the home's journey navigator shows the estimation-error sheet with the
 * server's explanation and action (SyreVanPresenterTest: the action opens the address search).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SyreVanSheetTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theHomesJourneyNavigatorShowsTheServersExplanation() {
        val body = """{"error": {"title": "No service here", "message": "We don't pick up at this address yet.",
            "custom_action": {"action_id": "open_set_address", "text": "Change address", "style": "primary", "track_id": "change_address"}}}"""
        val refused = EstimationError.Rejected(Gson().fromJson(body, ErrorResponseApiModel::class.java).error.toDomain())
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val home = rider.open(LormeRiaActivity::class.java)
        JourneyFragmentNavigator(home, user.getExperimentVariantUseCase(), user.fallbackStateHolder(), user.viewStateWriter())
            .showCyveZo(NavigationSource.SyreVan(refused), true, true)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is SyreVanFragment && it.isResumed } }
        val texts = home.awaitText("We don't pick up at this address yet.", 40_000)
        assertTrue(texts.toString(), texts.containsAll(listOf("No service here", "Change address")))
    }
}
