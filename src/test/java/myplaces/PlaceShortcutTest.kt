/*
 * Follows a rider who already has a home through the places screen, the shortcut picker and the
 * place flow. It moves between activities by taking each recorded started intent and building the
 * next activity from it. The flow's address search is typed into, a Compose result is clicked, and
 * saving must store one non-home place tagged work at that address. The private waitUntil drives
 * the main looper and real time together because results arrive asynchronously.
 */
package myplaces

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.solvovo.passenger.android.R
import java.time.Duration
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place

/** Setting the work shortcut: "Add place" offers the shortcuts not saved yet; work opens the place flow, which saves the address picked as the rider's work. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PlaceShortcutTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = StandIn()

    @Test
    fun aRiderWithAHomeSetsTheWorkShortcut() {
        // Because a home is already saved, the picker should offer only the shortcuts not yet
        // saved.
        rider.backend.places += Place(rider.backend.newId(), "", "Gran Via", "Madrid", "ES", 40.42, -3.70, source = "user", tag = "home", userId = rider.user.id)
        // An unowned place that the address search can find for "gran via 28".
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        rider.signIn(ApplicationProvider.getApplicationContext())
        val places = Robolectric.buildActivity(MyPlacesActivity::class.java).setup().get()
        // Waits for the home's address to appear so the list has loaded before "Add place" is
        // tapped.
        places.awaitText("Gran Via")

        places.tap("Add place")
        // nextStartedActivity consumes the recorded intent, so each intent is read once and its
        // target checked before use.
        val opened = shadowOf(places).nextStartedActivity
        assertEquals(SelectPlaceTypeActivity::class.java.name, opened.component!!.className)
        val shortcuts = Robolectric.buildActivity(SelectPlaceTypeActivity::class.java, opened).setup().get()
        // Filtering to the three shortcut labels drops other on-screen texts. "Home" must be
        // absent because it is saved, and Work must come before Other places.
        assertEquals(listOf("Work", "Other places"), shortcuts.awaitText("Other places").filter { it in setOf("Home", "Work", "Other places") })

        shortcuts.tap("Work")
        val flowIntent = shadowOf(shortcuts).nextStartedActivity
        assertEquals(AddOrUpdatePlaceFlowActivity::class.java.name, flowIntent.component!!.className)
        val flow = Robolectric.buildActivity(AddOrUpdatePlaceFlowActivity::class.java, flowIntent).setup().get()
        waitUntil { flow.findViewById<View>(R.id.addressFieldContainer) != null }
        flow.findViewById<View>(R.id.addressFieldContainer)!!.performClick()
        waitUntil { flow.findViewById<EditText>(R.id.searchBox) != null }
        // The lowercase query still has to find the seeded "Gran Via 28", whose row is clicked
        // next.
        flow.findViewById<EditText>(R.id.searchBox)!!.setText("gran via 28")
        waitUntil { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gran Via 28", useUnmergedTree = true).performClick()
        waitUntil { flow.findViewById<FormEditTextField>(R.id.addressField)?.getText()?.toString() == "Gran Via 28" }
        flow.findViewById<View>(R.id.savePlaceButton)!!.performClick()
        waitUntil { flow.isFinishing }
        // Excludes the seeded home, so exactly one new place tagged "work" with the picked address
        // must exist.
        assertEquals(listOf("work" to "Gran Via 28"), rider.backend.places.filter { it.userId == rider.user.id && it.tag != "home" }.map { it.tag to it.address })
    }

    /**
     * Never fails on timeout: after 30 seconds it returns, and the following lookup or assertion
     * fails instead.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs main-looper tasks due within 20 ms, then sleeps 20 ms so background threads can
            // post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
