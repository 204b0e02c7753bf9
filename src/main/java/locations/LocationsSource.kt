package locations

import app.threading.SchedulersProvider
import suggestions.SuggestedLocationsResource

/** The places a search starts from (DrabeRenModule provides it; no screen of the build asks for it). */
interface LocationsSource

class LocationsSourceImpl(
    private val locationsResource: LocationsResource,
    private val threadScheduler: SchedulersProvider,
    private val suggestedLocationsResource: SuggestedLocationsResource,
) : LocationsSource
