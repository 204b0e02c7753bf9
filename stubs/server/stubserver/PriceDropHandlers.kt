// Part of the backend stand-in (see StubServer): the price-drop alert, where the rider asks to be
// told when the price of an estimate's product group drops (POST rider-cp/api/v1/groups/{id}/price_drop).
package stubserver

import java.util.concurrent.ConcurrentHashMap

class PriceDropHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("POST", "rider-cp/api/v1/groups/{groupId}/price_drop") { alert(it) }
    }

    private fun alert(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        state.priceDropAlerts.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }.add(request.params.getValue("groupId"))
        return Response.noContent()
    }
}
