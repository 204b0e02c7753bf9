package locations

/** The API's places: suggestions' locations and the rider's saved places. */
typealias LocationsResource = domain.LocationsRepository
