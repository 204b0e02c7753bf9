package app.route

/** A route between stops: its encoded polyline and how long it takes. */
data class Route(val route: String, val etaInMinutes: Int)
