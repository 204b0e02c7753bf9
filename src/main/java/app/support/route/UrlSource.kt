package app.support.route

/** Which help page a support address leads to; the default is the rider's help home. */
sealed class UrlSource(val route: Route2) {
    object DefaultUrlSource : UrlSource(Route2.DefaultRiderRoute)
}
