package permissions

import android.Manifest
import android.content.Context

/** Asks for the fine location permission through the host's requester; without one the answer is no. */
fun requestLocationPermission(context: Context, onResult: (Boolean) -> Unit) {
    (context as? PermissionRequester)?.launchSinglePermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION, onResult)
        ?: onResult(false)
}
