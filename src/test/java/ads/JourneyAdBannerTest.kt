/*
 * Checks that the searching sheet shows a Google AdMob banner for a hire journey once the remote
 * setting enables it. Before the home activity opens, the backend's drivers are emptied and the
 * searching experiment is forced to VARIANT_A. close restores the drivers and clears the remote
 * defaults.
 */
package ads

import android.view.View
import android.view.ViewGroup
import app.experiments.ExperimentKeys
import app.searching.SearchingFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import experiments.ExperimentVariant
import journeytest.StandIn
import journeytest.pickUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The in-journey banner: with AdMob switched on (remote setting "admob_enabled") and no banner of the
 * backend's for the hire screen, the searching sheet shows the AdMob slot of the hire's ad unit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class JourneyAdBannerTest {

    private val standIn = StandIn()
    /**
     * Copy of the backend's drivers, taken before the test clears them, so that close can put them
     * back.
     */
    private val drivers = standIn.backend.drivers.toList()
    private val rider = SignedInRider(standIn)
    private val remoteConfig get() = FirebaseRemoteConfig.getInstance()

    @After
    fun close() {
        rider.close()
        standIn.backend.drivers.addAll(drivers)
        remoteConfig.setDefaultsAsync(emptyMap<String, Any>())
    }

    /**
     * Walks the view tree depth first and collects every AdManagerAdView in it.
     */
    private fun adViews(view: View?): List<AdManagerAdView> = when (view) {
        is AdManagerAdView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { adViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSearchingSheetShowsTheHiresAdmobBanner() {
        remoteConfig.setDefaultsAsync(mapOf("admob_enabled" to "true"))
        // setDefaultsAsync completes later, so the test waits until the value can be read.
        rider.waitUntil(30_000) { remoteConfig.getString("admob_enabled") == "true" }
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        rider.pickUp(journey.id)
        rider.app.appComponent.getSaveExperimentVariantLocallyUseCase().execute(ExperimentKeys.SEARCHING, ExperimentVariant.VARIANT_A)

        val home = rider.open(LormeRiaActivity::class.java)
        val banner = {
            adViews(home.supportFragmentManager.fragments.filterIsInstance<SearchingFragment>().firstOrNull()?.view).firstOrNull()
        }
        // The first SearchingFragment's view is looked up again on each poll, since the fragment
        // and its banner appear asynchronously; this wait allows 40 seconds.
        rider.waitUntil(40_000) { banner() != null }
        assertEquals("rider-hire", banner()!!.adUnitId)
        // The ad request carries the journey's service type as custom targeting.
        assertEquals("standard", banner()!!.request.customTargeting["service_type"])
    }
}
