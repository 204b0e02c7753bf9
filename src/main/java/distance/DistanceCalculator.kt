package distance

/** The distance calculator DistanceModule hands to the distance use case; no caller asks it anything yet. */
interface DistanceCalculator
