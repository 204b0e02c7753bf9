package locations

import app.threading.SchedulersProvider
import suggestions.SuggestedLocationsResource

/** The rider's places together with the suggestions (DrabeRenModule provides it; no screen of the build asks for it). */
interface LocationsWithSuggestions

class LocationsWithSuggestionsImpl(
    private val threadScheduler: SchedulersProvider,
    private val locationsResource: LocationsResource,
    private val suggestedLocationsResource: SuggestedLocationsResource,
) : LocationsWithSuggestions
