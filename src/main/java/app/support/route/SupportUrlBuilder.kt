package app.support.route

/** The address of the in-app help page for a route, with the route's and the caller's parameters. */
interface SupportUrlBuilder {
    fun buildUrl(route: Route2, scopeParams: List<Param> = emptyList()): String
}
