/*
 * Wires DevicePositionModule over the Robolectric application and location manager. It checks the
 * permission use case's LocationState for each mix of GPS and permissions, and the device position
 * stream. state() runs the use case again on each call, so each assertion sees the shadow settings
 * made just before it.
 */
package app.session2

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.di.factories.DevicePositionModule
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.permission.DefaultPermissionRequester
import location.LocationState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TrampolineSchedulers
import org.robolectric.Shadows.shadowOf

/** Whether the app can locate the rider (location permission and GPS), and where the device is. */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionRequesterTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val schedulers = TrampolineSchedulers
    private val module = DevicePositionModule()
    /**
     * One resource serves the permission use case and, in the second test, the position updates.
     */
    private val resource = module.provideDevicePositionResource(module.provideDevicePositionService(app, schedulers))
    private val requester = module.provideLocationPermissionUseCase(DefaultPermissionRequester(app), resource, schedulers)

    /**
     * blockingSingle fails unless the use case emits exactly one value.
     */
    private fun state() = requester.execute().blockingSingle()

    @Test
    fun theStateFollowsTheGpsAndThePermissionsGranted() {
        shadowOf(locationManager).setLocationEnabled(false)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With location switched off, granting both permissions still gives DISABLED.
        assertEquals(LocationState.DISABLED, state())

        shadowOf(locationManager).setLocationEnabled(true)
        assertEquals(LocationState.FINE, state())

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With only coarse permission left, the state is COERCE.
        assertEquals(LocationState.COERCE, state())

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(LocationState.NOT_ALLOWED, state())
    }

    @Test
    fun positionsStartWithTheLastKnownOneAndSkipInaccurateFixes() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The last known fix, with accuracy 20, is expected as the first value.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(40.4168, -3.7038, 20f))
        val positions = module.provideDevicePositionUpdates(schedulers, resource)

        // According to the expected values, at this argument the fixes with accuracy 20 and 8 pass
        // while the one with 500 does not.
        val observer = positions.getDevicePosition(100f).test()
        shadowOf(locationManager).simulateLocation(fix(40.4200, -3.7000, 500f))
        // Advances the main looper clock six seconds between the two simulated fixes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shadowOf(locationManager).simulateLocation(fix(40.4300, -3.6900, 8f))
        shadowOf(Looper.getMainLooper()).idle()
        // Disposing before the assertions stops further values from being recorded.
        observer.dispose()

        assertEquals(listOf(Point(40.4168, -3.7038, 20f), Point(40.4300, -3.6900, 8f)), observer.values())
        // Calling positions() afterwards is expected to return the latest accepted fix.
        assertEquals(Point(40.4300, -3.6900, 8f), positions())
    }

    /**
     * Stamps the fix with the current wall time and elapsed realtime.
     */
    private fun fix(lat: Double, lng: Double, accuracy: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        this.accuracy = accuracy
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }
}
