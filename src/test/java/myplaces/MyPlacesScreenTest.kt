/*
 * Seeds two saved places for the rider on the backend, signs in, opens the places screen and reads
 * its rows from the view model's state instead of from laid-out views. Home is seeded second but
 * expected first, so the assertion checks row order as well as titles and addresses.
 */
package myplaces

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.myplaces.MyPlacesViewModel
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import java.time.Duration

/**
 * The saved places screen (menu → My places) of a signed-in rider, listing the places the server
 * keeps: the rows its list shows (the screen's state; Robolectric lays out no lazy list rows here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class MyPlacesScreenTest {

    private val rider = StandIn()

    @Test
    fun theScreenListsTheRidersPlacesHomeFirst() {
        // Seeded before home; its number "1" is expected to be appended to the street, giving the
        // address "Calle Mayor 1".
        rider.backend.places += Place(rider.backend.newId(), "Gym", "Calle Mayor", "Madrid", "ES", 40.41, -3.70, source = "user", userId = rider.user.id, number = "1")
        // An empty name with tag "home" is expected to be titled "Home", and "Gran Via" plus
        // number "2" gives "Gran Via 2".
        rider.backend.places += Place(rider.backend.newId(), "", "Gran Via", "Madrid", "ES", 40.42, -3.70, source = "user", tag = "home", userId = rider.user.id, number = "2")
        rider.signIn(ApplicationProvider.getApplicationContext())

        val screen = Robolectric.buildActivity(MyPlacesActivity::class.java).setup().get()

        // With the activity as owner, the provider returns any instance already kept in the
        // activity's store for this class.
        val list = ViewModelProvider(screen, screen.viewModelFactory)[MyPlacesViewModel::class.java].state
        val end = System.currentTimeMillis() + 15_000
        // Polls for up to 15 seconds. Each turn runs main-looper work due in the next 20 ms, then
        // sleeps 20 ms of real time so background work can post back. If loading never succeeds,
        // the loop simply ends and the assertion below fails.
        while (!list.value.content.isSuccess && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(listOf("Home" to "Gran Via 2", "Gym" to "Calle Mayor 1"), list.value.content.items.map { it.title to it.address })
    }
}
