/*
 * Seeds a searchable address and one saved place of the rider, writes an Edit configuration of
 * that place into the user component's view state, and then builds the flow activity. The form
 * fragment's presenter is told of a map tap, which starts the confirm activity. That activity is
 * built from the recorded intent while the flow is stopped, is given a point, and finishes once
 * confirmed. Resuming the flow shows the new address, and saving must update the existing place
 * rather than add a second one.
 */
package myplaces

import android.widget.TextView
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity
import com.solvovo.passenger.android.R
import domain.Location
import draberen.DrabeRenFragment
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfig
import placeflow.PlaceFlowContract
import placeflow.PlaceFlowViewState
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import testing.SignedInRider

/**
 * Moving a saved place's pickup point: the form's map opens the confirm screen (DrabeRenNavigator), the
 * point the map's marker is moved to is looked up as a stop on the stand-in and its address shown, and
 * the confirmed place comes back to the form, which saves it over the same saved place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PickupPointConfirmTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theConfirmedPointIsSavedAsTheSavedPlacesAddress() {
        // Has no userId, so the final filter leaves it out. Its coordinates lie next to the point
        // given below, which is expected to resolve to "Gran Via 28".
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        val gym = Place(rider.backend.newId(), "Gym", "Calle Mayor 1", "Madrid", "ES", 40.41, -3.70, source = "user", userId = rider.user.id)
        rider.backend.places += gym
        // Keeps the backend id of the gym so that the later save targets that same record.
        val saved = Location(gym.id, gym.name, gym.address, null, null, gym.city, gym.country, null, null, null, Point(gym.lat, gym.lng), true, false, null)
        // Written before the activity is built so the flow finds the gym's Edit configuration when
        // it starts.
        rider.app.getOrCreateCurrentUserComponent()!!.viewStateWriter()
            .saveState(PlaceFlowContract::class, PlaceFlowViewState(PlaceConfiguration(PlaceScreenConfig.Favorite, PlaceConfigurationMode.Edit, saved, gym.name)))
        val flowScreen = Robolectric.buildActivity(AddOrUpdatePlaceFlowActivity::class.java).setup()
        val flow = flowScreen.get()
        // Waits for the form fragment to resume, since its presenter is used next.
        rider.waitUntil { flow.supportFragmentManager.findFragmentByTag(DrabeRenFragment::class.java.name)?.isResumed == true }

        // The form's static map hands its tap to the presenter (Robolectric's map never loads).
        (flow.supportFragmentManager.findFragmentByTag(DrabeRenFragment::class.java.name) as DrabeRenFragment).presenter.onMapClick()
        // Paused and stopped as when another activity covers it; it is restarted below once the
        // confirm screen is done.
        flowScreen.pause().stop()
        // nextStartedActivity takes the intent the map tap recorded, so the confirm activity gets
        // the extras the flow sent.
        val confirmScreen = Robolectric.buildActivity(ConfirmFavoritePickupPointActivity::class.java, shadowOf(flow).nextStartedActivity).setup()
        val confirm = confirmScreen.get()
        // The point is fed directly because there is no map to drag. The address view is then
        // expected to show what was looked up for it.
        confirm.onPointSelected(Point(40.4204, -3.7057))
        rider.waitUntil { "Gran Via 28" in confirm.findViewById<TextView>(R.id.addressTextView)!!.text }
        confirm.tap("Confirm pickup point")
        rider.waitUntil { confirm.isFinishing }
        confirmScreen.pause().stop().destroy()

        // Returning to the flow delivers the confirm screen's result. The address field must then
        // show the confirmed address before save is pressed.
        flowScreen.restart().start().resume()
        rider.waitUntil { flow.findViewById<FormEditTextField>(R.id.addressField)!!.getText().toString() == "Gran Via 28" }
        flow.findViewById<android.view.View>(R.id.savePlaceButton)!!.performClick()
        rider.waitUntil { flow.isFinishing }
        flowScreen.pause().stop().destroy()

        // Exactly one rider place must remain, with the gym's original id and name and the new
        // address; a duplicate entry or a changed id fails this.
        assertEquals(listOf(Triple(gym.id, "Gym", "Gran Via 28")), rider.backend.places.filter { it.userId == rider.user.id }.map { Triple(it.id, it.name, it.address) })
    }
}
