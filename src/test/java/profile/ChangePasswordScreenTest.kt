/*
 * Each test opens the change-password screen from the profile, with the test backend holding a
 * known current password under the rider's email. The test then fills the form through send and
 * taps the toolbar's Save. The success test waits for the screen to finish and checks that the
 * stored password changed. The refusal test waits for the server's message inside the
 * current-password field and checks that nothing changed.
 */
package profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import com.solvovo.passenger.android.R
import journeytest.openFromMyAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import start.StandInRiderApplication
import testing.SignedInRider
import java.time.Duration

/** Changing the password (the profile's "Change password"): the current one and the new one twice; saved, the screen closes; refused, the server's error shows on its field. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ChangePasswordScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given one,
     * visiting children in index order; it returns null when none matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private val rider = SignedInRider().apply { backend.passwords[user.email] = "old-secret-1" }
    private lateinit var screen: ChangePasswordActivity

    @Before
    fun openFromTheProfile() {
        val profile = rider.openFromMyAccount(compose, "Personal information", ProfileActivity::class.java)
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Change password")).fetchSemanticsNodes().isNotEmpty() }
        // Buttons take no tap in the first half second after boot (their click throttle).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("Change password").performClick()
        screen = rider.follow(profile, ChangePasswordActivity::class.java)
    }

    @After
    fun signOut() = rider.close()

    /**
     * The new password goes into both the new field and the confirmation field, so the two always
     * match and only the current password differs between the tests.
     */
    private fun send(current: String, new: String) {
        fun type(field: Int, text: String) = screen.findViewById<FormEditTextField>(field)!!.setText(text)
        type(R.id.currentPasswordFormField, current)
        type(R.id.newPasswordFormField, new)
        type(R.id.newPasswordConfirmationFormField, new)
        // Save is found by its text within the toolbar's view tree; the !! fails the test if no
        // such view exists.
        screen.findViewById<View>(R.id.toolbar)!!.withText("Save")!!.performClick()
    }

    @Test
    fun theNewPasswordIsSavedAndTheScreenCloses() {
        send("old-secret-1", "Harder-Pass-2024!")

        rider.waitUntil { screen.isFinishing }
        assertEquals("Harder-Pass-2024!", rider.backend.passwords[rider.user.email])
    }

    @Test
    fun aWrongCurrentPasswordShowsTheServersErrorOnItsField() {
        send("not-the-one-1", "Harder-Pass-2024!")

        val current = screen.findViewById<View>(R.id.currentPasswordFormField)!!
        // isShown needs the view and every ancestor to be visible, so the message must actually be
        // on screen, not merely present in the tree.
        rider.waitUntil { current.withText("The current password is not right")?.isShown == true }
        assertFalse(screen.isFinishing)
        assertEquals("old-secret-1", rider.backend.passwords[rider.user.email])
    }
}
