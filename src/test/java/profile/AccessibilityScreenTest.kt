package profile

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/** Setting accessibility needs: the screen lists the service's options and a switch saves one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AccessibilityScreenTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun switchingAnOptionOnSavesItForTheRider() {
        val screen = rider.open(AccessibilityActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.accessibilityOptions)!!
        fun titles() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.accessibilityTitle)?.text?.toString() }
        rider.waitUntil { titles().size == 3 }
        assertEquals(listOf("Hearing impairment", "Wheelchair user", "Guide dog"), titles())

        list.getChildAt(1).findViewById<SwitchCompat>(R.id.accessibilitySwitch)!!.performClick()

        rider.waitUntil { rider.backend.accessibility[rider.user.id] == setOf("wheelchair") }
    }
}
