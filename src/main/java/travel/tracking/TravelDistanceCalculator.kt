package travel.tracking

import distance.DistanceCalculator

/** The distance calculator MapModule provides; `DistanceCalculator` declares no members yet. */
class TravelDistanceCalculator : DistanceCalculator
