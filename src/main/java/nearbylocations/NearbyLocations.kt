package nearbylocations

/** The rider's places near a point, as SuggestionsModule provides them; no caller asks it anything yet. */
interface NearbyLocations
