package loyalty

import android.content.Intent
import android.view.View
import app.analytics.events.PredictionsFragment
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.states.lormeria.ButtonModel
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.AdsHandlers
import testing.SignedInRider
import journeytest.awaitText
import journeytest.locatedAt

/**
 * The home's loyalty and promotion entries as its predictions sheet shows them (PredictionsPresenter):
 * the action button is the loyalty club's entry when the programme is on (remote setting) and the
 * rider has benefits, else the promotional badge the remote settings give (a tap goes through
 * LormeRiaPresenter.onActionButtonTap), and a server banner of a loyalty style floating over the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeLoyaltyEntriesTest {

    private val rider = SignedInRider()
    private val remoteConfig get() = FirebaseRemoteConfig.getInstance()

    @Before
    fun locate() {
        rider.locatedAt(40.4168, -3.7038, 20f)
    }

    @After
    fun close() {
        remoteConfig.setDefaultsAsync(emptyMap<String, Any>())
        rider.waitUntil(30_000) { KEYS.all { remoteConfig.getString(it).isEmpty() } }
        rider.close()
    }

    private fun settings(values: Map<String, String>) {
        remoteConfig.setDefaultsAsync(values)
        rider.waitUntil(30_000) { values.all { (key, value) -> remoteConfig.getString(key) == value } }
    }

    /** Opens the home with its predictions sheet and taps the action button once it shows [type]. */
    private fun tapActionButton(type: Class<out ButtonModel>): LormeRiaActivity {
        val home = rider.open(LormeRiaActivity::class.java)
        home.showFragment(PredictionsFragment(), true, true)
        var button: View? = null
        rider.waitUntil(30_000) {
            button = listOf(R.id.journeyActionButton, R.id.journeyTextActionButton).mapNotNull { home.findViewById<View>(it) }
                .firstOrNull { it.isShown && type.isInstance(it.tag) }
            button != null
        }
        button!!.performClick()
        return home
    }

    /** The screen of [type] that the home (or the app's link router) starts next. */
    private fun awaitStarted(home: LormeRiaActivity, type: Class<*>): Intent {
        val started = mutableListOf<Intent>()
        rider.waitUntil(30_000) {
            started += generateSequence { shadowOf(rider.app).nextStartedActivity ?: shadowOf(home).nextStartedActivity }
            started.any { it.component?.className == type.name }
        }
        return started.first { it.component?.className == type.name }
    }

    @Test
    fun theLoyaltyClubButtonOpensTheProgramme() {
        settings(mapOf("loyalty_program_enabled" to "true"))

        val home = tapActionButton(ButtonModel.CydazaClubButton::class.java)

        val loyalty = awaitStarted(home, LoyaltyActivity::class.java)
        assertEquals("home_access", loyalty.getStringExtra("extra_source"))
        val programme = Robolectric.buildActivity(LoyaltyActivity::class.java, loyalty).setup().get()
        val texts = programme.awaitText("You are bronze", 30_000)
        assertTrue(texts.toString(), "You are bronze" in texts && "0 rides so far" in texts)
    }

    @Test
    fun thePromotionalBadgeOpensItsLink() {
        settings(mapOf("promotional_badge" to """{"deeplink":"cydaza://app/invite_your_friends","tracking_id":"spring","icon":"https://img.example/gift.png"}"""))

        val home = tapActionButton(ButtonModel.GiftImageButton::class.java)

        awaitStarted(home, InvitationsActivity::class.java)
    }

    @Test
    fun aLoyaltyBannerFloatsOverTheHomeMap() {
        // The stand-in is shared by the tests of this run: the banner goes once this test ends.
        val banner = AdsHandlers.ConfiguredBanner(mapOf("title" to "Silver is one ride away", "body" to "Ride once more",
            "style" to "loyalty_silver", "type" to "loyalty", "content_id" to "loyalty-silver"))
        rider.backend.banners += banner
        try {
            val home = rider.open(LormeRiaActivity::class.java)
            home.showFragment(PredictionsFragment(), true, true)

            val texts = home.awaitText("Silver is one ride away", 30_000)
            assertTrue(texts.toString(), "Silver is one ride away" in texts && "Pick-up at Puerta del Sol" !in texts)
        } finally {
            rider.backend.banners -= banner
        }
    }

    private companion object {
        val KEYS = listOf("loyalty_program_enabled", "promotional_badge")
    }
}
