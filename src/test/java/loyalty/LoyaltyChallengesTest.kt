package loyalty

import android.os.Looper
import android.view.View
import com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
 * The loyalty challenges: the programme screen (opened by the loyalty_program link) shows the extra
 * challenges banner, which opens the challenges screen; a challenge's details sheet holds its
 * steps and its action, whose link the app routes (here the home's). The loyalty_program/challenges
 * link opens the challenges screen through the programme.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class LoyaltyChallengesTest {
    /**
     * Kept as a field so a test can write finished rides into the same backend the rider talks to.
     */
    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun aRiderOpensAChallengeAndFollowsItsAction() {
        StartApp.launchFromLink("cydaza://rider/loyalty_program")
        val programme = StartApp.opened(LoyaltyActivity::class.java)
        programme.awaitText("2 challenges to complete", 30_000)
        programme.tap("2 challenges to complete")

        val challenges = rider.follow(programme, ChallengesActivity::class.java)
        val texts = challenges.awaitText("Five rides", 30_000)
        assertTrue(texts.toString(), "Your first ride" in texts && "0/5 rides" in texts)
        // Advances the main looper's clock by a second so work posted with a delay runs before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        challenges.tap("Your first ride")

        var sheet: View? = null
        rider.waitUntil(30_000) {
            // Re-read on every poll, since the sheet may not be shown yet; measuring and laying
            // out its decor view gives its views sizes before their texts are read or tapped.
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            // With no dialog yet the left side is null, which == true turns into false, so the
            // wait goes on.
            sheet?.let { "Book a ride" in StartApp.screenTexts(it) } == true
        }
        assertTrue("Finish ride 1" in StartApp.screenTexts(sheet!!))
        sheet!!.tap("Book a ride")
        rider.waitUntil(30_000) {
            // Drains the intents started by the screen first, then by the application; the
            // sequence ends when both queues are empty, and drained intents are gone for the next
            // poll.
            generateSequence { shadowOf(challenges).nextStartedActivity ?: shadowOf(rider.app).nextStartedActivity }
                .any { it.component?.className == LormeRiaActivity::class.java.name }
        }
    }

    @Test
    fun withEveryChallengeDoneTheScreenShowsItsEmptyState() {
        // Five finished rides for this rider, each dated now with one stop; the test expects them
        // to leave no challenge open.
        repeat(5) {
            Finished(standIn.backend.newId(), rider.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70)), 1_000)
                .also { standIn.backend.finishedJourneys[it.id] = it }
        }
        StartApp.launchFromLink("cydaza://rider/loyalty_program/challenges")
        val challenges = StartApp.opened(ChallengesActivity::class.java)
        val texts = challenges.awaitText("No challenges left", 30_000)
        assertTrue(texts.toString(), "No challenges left" in texts && "Five rides" !in texts)
    }
}
