package app.welvedex

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.map2.MapModule
import app.modules.ResourceModule
import assets.Asset
import assets.AssetsResource
import assetsapi.AssetsServiceImpl
import com.cydaza.movo.data.asset.GetAssetsApiDefinition
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.base.TtlState
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.SignedInRider
import testing.TrampolineSchedulers

/**
 * The asset finder sheet's presenter, built as MapModule builds it (ResourceModule's available
 * assets, the device's position, the app's ticker) over the signed-in graph and the stand-in: the
 * code the rider gave finds the free vehicle near them, or the sheet shows the error and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class WelveDexPresenterTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    /**
     * The rider's fixed position; the test vehicles sit at 40.418, -3.702, 0.001 degree away on
     * each axis.
     */
    private val here = Point(40.417, -3.703)
    /**
     * Names of the view calls in the order the presenter makes them.
     */
    private val calls = mutableListOf<String>()
    private val selected = mutableListOf<Asset>()

    private val view = object : WelveDexView {
        override var state: TtlState = TtlState.EmptyState()
        override fun notifyAssetSelected(asset: Asset) { selected += asset; calls += "selected" }
        override fun notifyCloseRequested() { calls += "close" }
        override fun dismissView() { calls += "dismiss" }
        override fun showError() { calls += "error" }
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    private fun finder(reference: String) = MapModule().provideAssetMapUseCase(
        getAvailableAssetsUseCase = ResourceModule().provideResourceProvider(
            AssetsResource(AssetsServiceImpl(standIn.service(GetAssetsApiDefinition::class))),
            user.mibeNixConfigurationSource(),
            TrampolineSchedulers
        ),
        getDevicePositionUseCase = object : position.GetDevicePositionUseCase {
            override fun getLastKnownPosition() = here
            // Returns the same point for any accuracy, as a single emission.
            override fun getDevicePosition(requiredAccuracy: Float) = Observable.just(here)
        },
        timeMachine = rider.app.appComponent.getTickerScheduler()
    ).also {
        // onResume comes last, once the view and the code are in place.
        it.setView(view)
        it.setAssetReference(reference)
        it.onResume()
    }

    @After
    fun close() = rider.close()

    @Test
    fun theGivenCodeFindsTheFreeVehicleNearTheRider() {
        val scooter = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.418, -3.702, 80)
        rider.backend.assets.add(scooter)

        // The code is passed in upper case, so finding the vehicle shows the match ignores case.
        finder(scooter.id.uppercase())

        rider.waitUntil { calls.isNotEmpty() }
        // The dismiss comes before the selection is reported.
        assertEquals(listOf("dismiss", "selected"), calls)
        assertEquals(scooter.id, selected.single().id)
    }

    @Test
    fun anUnknownCodeShowsTheErrorThenClosesTheSheet() {
        rider.backend.assets.add(AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.418, -3.702, 80))

        finder("no-such-vehicle")

        // At first the error is the only call; the dismiss and close follow later, so the test
        // waits again until all three are recorded.
        rider.waitUntil { calls.isNotEmpty() }
        assertEquals(listOf("error"), calls)
        rider.waitUntil { calls.size == 3 }
        assertEquals(listOf("error", "dismiss", "close"), calls)
        assertTrue(selected.isEmpty())
    }

    @Test
    fun theHomeSheetGetsItsPresenterAndFindsTheVehicle() {
        val scooter = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.418, -3.702, 80)
        rider.backend.assets.add(scooter)
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Permissions, an enabled GPS provider and a fresh last-known fix at here give the home
        // screen a device position next to the scooter.
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = here.latitude; longitude = here.longitude; accuracy = 20f; time = System.currentTimeMillis()
        })
        val home = rider.open(LormeRiaActivity::class.java)

        // The dialog is built from the vehicle id alone, inside the real home screen; the listener
        // records whatever asset it reports.
        WelveDexDialog.newInstance(scooter.id).setOnAssetSelectedListener { selected += it }
            .show(home.supportFragmentManager, null)

        rider.waitUntil { selected.isNotEmpty() }
        assertEquals(scooter.id, selected.single().id)
    }
}
