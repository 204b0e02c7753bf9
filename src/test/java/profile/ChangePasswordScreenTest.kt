package profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import com.solvovo.passenger.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/** Changing the password: the current one and the new one twice, saved, and the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ChangePasswordScreenTest {

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theNewPasswordIsSavedAndTheScreenCloses() {
        val rider = SignedInRider()
        rider.backend.passwords[rider.user.email] = "old-secret-1"
        val screen = rider.open(ChangePasswordActivity::class.java)
        fun type(field: Int, text: String) = screen.findViewById<FormEditTextField>(field)!!.setText(text)

        type(R.id.currentPasswordFormField, "old-secret-1")
        type(R.id.newPasswordFormField, "Harder-Pass-2024!")
        type(R.id.newPasswordConfirmationFormField, "Harder-Pass-2024!")
        screen.findViewById<View>(R.id.toolbar)!!.withText("Save")!!.performClick()

        rider.waitUntil { screen.isFinishing }
        assertEquals("Harder-Pass-2024!", rider.backend.passwords[rider.user.email])
    }
}
