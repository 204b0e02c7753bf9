package locations

import app.threading.SchedulersProvider
import suggestions.SuggestedLocationsResource

/** The rider's places and the suggestions, for picking a place (DrabeRenModule provides it; no screen of the build asks for it). */
interface LocationSelector

class LocationSelectorImpl(
    private val locationsResource: LocationsResource,
    private val threadScheduler: SchedulersProvider,
    private val suggestedLocationsResource: SuggestedLocationsResource,
) : LocationSelector
