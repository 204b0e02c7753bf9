/*
 * Returns the Google Play services status code for this context, where ConnectionResult.SUCCESS
 * means the services are usable.
 */
package app.session2

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesAvailability(private val context: Context) : PlayServicesChecker {

	override fun execute(): Int {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
	}
}
