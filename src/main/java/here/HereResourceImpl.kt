/*
 * Bundles the HERE client, the device geocoder, its toggle and the results stream, with no members
 * of its own.
 */
package here

import app.location.LocationToggle
import app.location.PlaceLookup

class HereResourceImpl(
    private val hereApi: HereApi,
    private val onDeviceGeocodingServicesResourceInterface: PlaceLookup,
    private val onDeviceGeocodingServicesUsageCheckerInterface: LocationToggle,
    private val hereStream: HereStream,
) : HereResource
