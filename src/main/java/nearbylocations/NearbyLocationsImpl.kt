package nearbylocations

import app.threading.SchedulersProvider
import datasource.Action2
import distance.DistanceCalculator

/** Over the rider's saved places and the distance calculator SuggestionsModule hands it. */
class NearbyLocationsImpl(
    private val threadScheduler: SchedulersProvider,
    private val locationsResource: Action2,
    private val distanceCalculator: DistanceCalculator
) : NearbyLocations
