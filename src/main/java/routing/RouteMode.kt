package routing

/** How the route is travelled; mode is the API's name for it. */
enum class RouteMode(val mode: String) {
    WALKING("walking"),
    DRIVING("driving")
}
