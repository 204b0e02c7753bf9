package travel.tracking

/** Works out the route a driver takes to the rider. */
class DriverRouteCalculator
