package routing

/** Gives the routes of a journey's tracking. */
interface RouteResultProvider
