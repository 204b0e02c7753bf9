package app.nolocation

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.PredictionsFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.online
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The home's predictions sheet without the location permission hands over to the no-location sheet
 * (its view model from the home's view-model map); once the rider allows location, the sheet's "Allow
 * location" action (its view model's onClickActivatePermissions) brings the predictions back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeNoLocationSheetTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    /** The backend is reachable: the idle home shows its predictions sheet by itself, which finds no permission. */
    private fun predictionsWithoutLocation(): Pair<LormeRiaActivity, List<PredictionsFragment>> {
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        rider.online()
        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is NoLocationPermissionsFragment && it.isResumed } }
        return home to home.supportFragmentManager.fragments.filterIsInstance<PredictionsFragment>()
    }

    @Test
    fun allowingLocationBringsThePredictionsBack() {
        val (home, earlier) = predictionsWithoutLocation()
        val noLocation = home.supportFragmentManager.fragments.filterIsInstance<NoLocationPermissionsFragment>().single()

        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ViewModelProvider(noLocation, home.riderViewModelFactory)[NoLocationPermissionsViewModel::class.java].onClickActivatePermissions()

        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is PredictionsFragment && it !in earlier } }
    }
}
