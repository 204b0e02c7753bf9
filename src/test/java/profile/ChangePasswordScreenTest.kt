package profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/** Changing the password: the current one and the new one twice; saved, the screen closes; refused, the server's error shows on its field. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ChangePasswordScreenTest {

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private val rider = SignedInRider().apply { backend.passwords[user.email] = "old-secret-1" }
    private val screen = rider.open(ChangePasswordActivity::class.java)

    @After
    fun signOut() = rider.close()

    private fun send(current: String, new: String) {
        fun type(field: Int, text: String) = screen.findViewById<FormEditTextField>(field)!!.setText(text)
        type(R.id.currentPasswordFormField, current)
        type(R.id.newPasswordFormField, new)
        type(R.id.newPasswordConfirmationFormField, new)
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
        rider.waitUntil { current.withText("The current password is not right")?.isShown == true }
        assertFalse(screen.isFinishing)
        assertEquals("old-secret-1", rider.backend.passwords[rider.user.email])
    }
}
