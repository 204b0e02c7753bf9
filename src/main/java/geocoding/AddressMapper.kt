package geocoding

import android.location.Address
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location

/** The geocoder's address as a place: its first address line, street number, city, country and postcode. */
fun Address.toLocation(): Location = Location(
    id = null,
    name = featureName,
    address = getAddressLine(0) ?: thoroughfare,
    addressLine2 = null,
    number = subThoroughfare,
    city = locality,
    country = countryCode,
    postalCode = postalCode,
    instructions = null,
    tag = null,
    point = Point(latitude, longitude),
    isPrivate = false,
    isReadonly = false,
    hub = null,
)
