/*
 * Shows HotHireUnavailableDialogFragment on a bare activity and checks the title, the subtitle
 * from its string resource and that the positive button closes the dialog. Each step that posts to
 * the main looper is followed by idleMainLooper, so showing and dismissing finish before the
 * assertions.
 */
package app.session2

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.solvovo.passenger.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HotHireUnavailableDialogFragmentTest {

    @Test
    fun showsTheDriverUnavailableNoticeAndClosesOnOk() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HotHireUnavailableDialogFragment()

        fragment.show(activity.supportFragmentManager, "hot_hire")
        ShadowLooper.idleMainLooper()

        // The cast fails if the fragment builds a dialog of another type.
        val dialog = fragment.requireDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertEquals("Driver not available", dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        assertEquals(
            activity.getString(R.string.hot_hire_driver_not_available_dialog_description),
            dialog.findViewById<TextView>(R.id.alertSubTitle)!!.text.toString(),
        )
        dialog.findViewById<TextView>(R.id.positiveButton)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
