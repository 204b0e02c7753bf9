/*
 * Shows the charge-code input sheet on a bare host activity, with a pattern of two capital
 * letters, a dash and four digits. It types into the sheet's first form field and checks that the
 * add button is enabled only for a code that matches. A tap on the button then hands the code to
 * the callback and removes the sheet.
 */
package inputsheet

import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The journey's charge code (a charge_code refinement): the input sheet takes a code only in the
 * refinement's format and hands it on when the rider adds it.
 */
@RunWith(RobolectricTestRunner::class)
class ChargeCodeSheetTest {

    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()

    @After
    fun close() {
        host.pause().stop().destroy()
    }

    @Test
    fun aCodeInTheFormatIsHandedOnAndTheSheetCloses() {
        // The app theme is set on the activity before the sheet inflates its views.
        val activity = host.get().apply { setTheme(R.style.AppTheme) }
        val added = mutableListOf<String>()
        val sheet = InputBottomSheetFragment.showInputSheet(
            activity.supportFragmentManager,
            InputBottomSheetConfigurator.ChargeCodeConfigurator(null, "[A-Z]{2}-\\d{4}", { added += it }, {})
        )
        // Idling the main looper for a second runs the fragment transaction, so the sheet's view
        // exists before requireView is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = sheet.requireView()
        assertTrue(view.findViewById<android.widget.TextView>(R.id.titleTextView)!!.text.contains("Charge code"))
        val field = view.findViewById<LinearLayout>(R.id.formContainer)!!.getChildAt(0) as FormEditTextField
        val add = view.findViewById<android.view.View>(R.id.addButton)!!

        // AB-12 has only two digits where four are needed, so the add button stays disabled.
        field.setText("AB-12")
        assertFalse(add.isEnabled)
        field.setText("AB-1234")
        assertTrue(add.isEnabled)
        add.performClick()
        // The click's work is queued on the main looper, so it is run before the callback list and
        // the sheet are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("AB-1234"), added)
        assertFalse(sheet.isAdded)
    }
}
