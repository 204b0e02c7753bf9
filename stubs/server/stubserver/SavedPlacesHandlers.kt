// Part of the backend stand-in (see StubServer): the signed-in rider's saved places (home, work and
// other favourites), kept among the state's places with the rider's id, as the app lists, adds,
// edits and deletes them.
package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class SavedPlacesHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/user/locations") { list(it) }
        routes.add("POST", "rider/api/v1/user/locations") { add(it) }
        routes.add("PATCH", "rider/api/v1/user/locations/{id}") { update(it) }
        routes.add("DELETE", "rider/api/v1/user/locations/{id}") { delete(it) }
    }

    private fun list(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return Response.json(state.places.filter { it.userId == user.id }.map { location(it) })
    }

    private fun add(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val place = place(request.json(), PlacesHandlers.Place(state.newId(), "", "", "", "", 0.0, 0.0, source = "user", userId = user.id))
            ?: return Response.error(422, "addr and loc are required")
        state.places.add(place)
        return Response.json(location(place), 201)
    }

    /** Only the fields the body holds change; the place keeps its id and its rider. */
    private fun update(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val saved = state.places.firstOrNull { it.id == request.params["id"] && it.userId == user.id }
            ?: return Response.error(404, "no such place")
        val place = place(request.json(), saved) ?: return Response.error(422, "addr and loc are required")
        state.places[state.places.indexOf(saved)] = place
        return Response.json(location(place))
    }

    private fun delete(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val saved = state.places.firstOrNull { it.id == request.params["id"] && it.userId == user.id }
            ?: return Response.error(404, "no such place")
        state.places.remove(saved)
        return Response.json(location(saved))
    }

    /** The place with the body's fields over the given one's, or null when it has no address or point left. */
    private fun place(body: JsonObject, base: PlacesHandlers.Place): PlacesHandlers.Place? {
        fun text(key: String, old: String?) = body.get(key)?.takeUnless { it.isJsonNull }?.asString ?: old.takeUnless { body.has(key) }
        val loc = body.get("loc")?.takeIf { it.isJsonArray }?.asJsonArray?.map(JsonElement::getAsDouble)
        val place = base.copy(
            name = text("name", base.name).orEmpty(),
            address = text("addr", base.address).orEmpty(),
            city = text("city", base.city).orEmpty(),
            country = text("country", base.country).orEmpty(),
            lat = loc?.first() ?: base.lat,
            lng = loc?.last() ?: base.lng,
            tag = text("tag", base.tag),
            addressLine2 = text("addr_line_2", base.addressLine2),
            number = text("num", base.number),
            instructions = text("instr", base.instructions),
            postalCode = text("post_code", base.postalCode),
        )
        return place.takeIf { it.address.isNotBlank() && (loc?.size == 2 || body.get("loc") == null && base.address.isNotBlank()) }
    }

    private fun location(place: PlacesHandlers.Place) = mapOf(
        "_id" to place.id,
        "name" to place.name,
        "addr" to place.address,
        "addr_line_2" to place.addressLine2,
        "num" to place.number,
        "city" to place.city,
        "country" to place.country,
        "instr" to place.instructions,
        "post_code" to place.postalCode,
        "private" to true,
        "readonly" to false,
        "tag" to place.tag,
        "loc" to listOf(place.lat, place.lng),
    )
}
