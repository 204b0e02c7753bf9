package stopdata

import here.HereResource
import locations.LocationsResource

class StopResourceImpl(
    private val hereResource: HereResource,
    private val locationsResource: LocationsResource,
) : StopResource
