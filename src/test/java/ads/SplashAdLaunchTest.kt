package ads

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.analytics.events.PredictionsFragment
import com.cydaza.rider.presentation.splash.SplashActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import journeytest.locatedAt
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.AdsHandlers
import testing.SignedInRider

/** The splash ad as the program runs it: the home syncs the rider's ads, the next launch's splash shows one and reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SplashAdLaunchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()
    private val state = rider.backend
    private val campaignId = "campaign-${state.newId()}"

    @After
    fun close() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        state.advertisements.remove("home")
        rider.close()
    }

    @Test
    fun theAdTheHomeSyncedShowsOnTheNextSplashAndItsImpressionReachesTheBackend() {
        // The remote setting that turns ads on, as Firebase Remote Config gives it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ads" to "true"))
        rider.waitUntil(30_000) { FirebaseRemoteConfig.getInstance().getString("ads") == "true" }
        @Suppress("UNCHECKED_CAST")
        state.advertisements["home"] = Gson().fromJson("""{"banners": [], "splash": {"id": "creative-1",
            "image_url": "https://ads.example/splash.png", "footer_text": "Sponsored by Sol",
            "campaign": {"id": "$campaignId", "external": true, "slug": "summer"}}}""", Map::class.java) as Map<String, Any?>
        rider.locatedAt(40.4168, -3.7038, 20f)

        // The launch with no ad stored yet lands on the home, whose predictions sheet syncs the rider's ads.
        val home = StartApp.launchFromIcon() as LormeRiaActivity
        home.showFragment(PredictionsFragment(), true, true)
        val stored = rider.app.appComponent.getAdsRepository()
        rider.waitUntil(30_000) { stored.getAdCampaigns().blockingFirst()?.splashAd != null }

        rider.open(SplashActivity::class.java)
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Sponsored by Sol").fetchSemanticsNodes().isNotEmpty() }
        rider.waitUntil(30_000) { AdsHandlers.Impression(campaignId, "splash", "creative-1", null, rider.user.id) in state.adImpressions }
    }
}
