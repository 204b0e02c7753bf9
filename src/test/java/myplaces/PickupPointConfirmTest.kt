package myplaces

import android.widget.TextView
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointView
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointViewState
import com.solvovo.passenger.android.R
import domain.Location
import draberen.DrabeRenAction
import draberen.DrabeRenContract
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import testing.SignedInRider

/**
 * Confirming a saved place's pickup point on the map (opened from the place's form, as
 * DrabeRenNavigator opens it): the point the map's marker is moved to is looked up as a stop on the
 * stand-in, its address shown, and the confirmed place handed back to the form as it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PickupPointConfirmTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theMarkersPointIsShownWithItsAddressAndHandedBackOnConfirm() {
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val home = Location("loc-1", "Home", "Calle Mayor 1", null, null, "Madrid", "ES", null, null, "home", Point(40.41, -3.70), true, false, null)
        user.viewStateWriter().saveState(ConfirmFavoritePickupPointView::class, ConfirmFavoritePickupPointViewState(home, R.drawable.ic_homeon))
        val screen = rider.open(ConfirmFavoritePickupPointActivity::class.java)

        screen.onPointSelected(Point(40.4204, -3.7057))
        val address = screen.findViewById<TextView>(R.id.addressTextView)!!
        rider.waitUntil { "Gran Via 28" in address.text }
        screen.tap("Confirm pickup point")

        rider.waitUntil { screen.isFinishing }
        val confirmed = user.resultStateReader().consumeState<DrabeRenAction.LocationAction>(DrabeRenContract::class)!!.location
        assertEquals("Gran Via 28", confirmed.address)
    }
}
