package geocoding

import android.location.Geocoder
import geo.GeoMapper

/** The GeoMapper over the platform's Geocoder. */
class GeoMapperImpl(private val geocoder: Geocoder) : GeoMapper
