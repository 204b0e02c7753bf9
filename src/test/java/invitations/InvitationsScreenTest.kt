/*
 * Signs a rider in and opens the app from the invite_your_friends deep link, checking that it
 * lands on the invitations screen. It then taps the share button and reads the text of the share
 * intent wrapped inside the started chooser. The expected text is built from the stub server's
 * code for that same user.
 */
package invitations

import android.content.Intent
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import journeytest.awaitText
import journeytest.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.SignedInScreen
import start.StandInRiderApplication
import start.StartApp
import stubserver.InvitationsHandlers

/** Invite friends, opened from the invite_your_friends link: the screen shows the rider's code, and sharing sends the server's message with it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class InvitationsScreenTest {

    @Test
    fun theRiderSharesTheirInviteCode() {
        val screen = SignedInScreen()
        val code = InvitationsHandlers.code(screen.standIn.user)
        val activity = StartApp.launchFromLink("cydaza://rider/invite_your_friends")
        assertEquals(InvitationsActivity::class.java, activity.javaClass)

        activity.awaitText("Share code")
        activity.tap("Share code")

        val chooser = screen.nextStarted(activity)!!
        // The chooser carries the real share intent as its EXTRA_INTENT, so the text is read from
        // that inner intent.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Ride with me: sign up with my code $code and get 5 € off https://invite.example/$code", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
