/*
 * Pairs a checkout stop's display name with its Google Maps coordinates.
 */
package checkout2

import com.google.android.gms.maps.model.LatLng

data class CheckoutStopInformation(val name: String, val latLng: LatLng)
