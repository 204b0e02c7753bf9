package location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Registered at run time for android.location.PROVIDERS_CHANGED: publishes whether GPS is on each
 * time the user turns a location provider on or off.
 */
class LocationProvidersChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        gpsEnabled.onNext(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }

    companion object {
        private val gpsEnabled = BehaviorSubject.create<Boolean>()

        /** Whether GPS is on, after each change the receivers have seen. */
        fun gpsChanges(): Observable<Boolean> = gpsEnabled.hide()
    }
}
