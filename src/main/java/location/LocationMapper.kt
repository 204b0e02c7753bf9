package location

import geo.GeoMapper

/** Maps the device's locations to places; its screens call no member of it yet. */
interface LocationMapper

class LocationMapperImpl(private val geoMapper: GeoMapper) : LocationMapper
