// Part of the backend stand-in (see StubServer): the services' onboardings the app shows before a
// rider first uses a service (credit, asset sharing...), as the backend holds them.
package stubserver

class OnboardingHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/onboardings") { request ->
            if (state.userFor(request.bearer()) == null) Response.error(401, "unauthorized")
            else Response.data(state.onboardings.values.toList())
        }
    }

}
