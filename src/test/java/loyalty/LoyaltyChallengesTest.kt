package loyalty

import android.content.Intent
import android.os.Looper
import android.view.View
import app.loyalty.analytics.AnalyticsEvent.AccessSource
import com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StandInRiderApplication
import start.StartApp
import stubserver.JourneyHistoryHandlers.Finished
import testing.SignedInRider
import java.time.Duration
import java.util.Date

/**
 * The loyalty challenges: the programme screen (opened as the home opens it) shows the extra
 * challenges banner, which opens the challenges screen; a challenge's details sheet holds its
 * steps and its action, whose link the app routes (here the home's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class LoyaltyChallengesTest {
    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun aRiderOpensAChallengeAndFollowsItsAction() {
        val programme = Robolectric.buildActivity(LoyaltyActivity::class.java, Intent(rider.app, LoyaltyActivity::class.java)
            .putExtras(LoyaltyActivity.build(AccessSource.HOME))).setup().get()
        programme.awaitText("2 challenges to complete", 30_000)
        programme.tap("2 challenges to complete")
        var started: Intent? = null
        rider.waitUntil(30_000) { started = shadowOf(programme).nextStartedActivity; started != null }
        assertEquals(ChallengesActivity::class.java.name, started!!.component!!.className)

        val challenges = Robolectric.buildActivity(ChallengesActivity::class.java, started).setup().get()
        val texts = challenges.awaitText("Five rides", 30_000)
        assertTrue(texts.toString(), "Your first ride" in texts && "0/5 rides" in texts)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        challenges.tap("Your first ride")

        var sheet: View? = null
        rider.waitUntil(30_000) {
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            sheet?.let { "Book a ride" in StartApp.screenTexts(it) } == true
        }
        assertTrue("Finish ride 1" in StartApp.screenTexts(sheet!!))
        sheet!!.tap("Book a ride")
        rider.waitUntil(30_000) {
            generateSequence { shadowOf(challenges).nextStartedActivity ?: shadowOf(rider.app).nextStartedActivity }
                .any { it.component?.className == LormeRiaActivity::class.java.name }
        }
    }

    @Test
    fun withEveryChallengeDoneTheScreenShowsItsEmptyState() {
        repeat(5) {
            Finished(standIn.backend.newId(), rider.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70)), 1_000)
                .also { standIn.backend.finishedJourneys[it.id] = it }
        }
        val challenges = Robolectric.buildActivity(ChallengesActivity::class.java, Intent(rider.app, ChallengesActivity::class.java)).setup().get()
        val texts = challenges.awaitText("No challenges left", 30_000)
        assertTrue(texts.toString(), "No challenges left" in texts && "Five rides" !in texts)
    }
}
