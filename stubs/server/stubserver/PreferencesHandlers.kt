// Part of the backend stand-in (see StubServer): the rider's ride preferences (music, air
// conditioning, calls, doors). Each rider's picks and music station are kept; a rider who has
// picked nothing gets each preference's first option.
package stubserver

import java.util.concurrent.ConcurrentHashMap

class PreferencesHandlers(private val state: BackendState) {

    class Picks(val options: MutableMap<String, String> = ConcurrentHashMap(), var radioStation: String? = null)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/preferences") { preferences(it) }
        routes.add("PUT", "rider/api/v1/preferences") { save(it) }
    }

    private fun preferences(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return Response.data(preferencesOf(user.id, request.query["region_id"]))
    }

    /** Keeps the option picked for each preference (one of its own) and the music station text. */
    private fun save(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        val chosen = body.getAsJsonArray("preferences")?.map { it.asJsonObject }.orEmpty()
        val picks = picks.getOrPut(user.id) { Picks() }
        for (item in chosen) {
            val type = item.get("type")?.asString
            val options = CATALOGUE.firstOrNull { it.type == type }?.options ?: return Response.error(422, "unknown preference $type")
            val option = item.get("option_id")?.takeIf { !it.isJsonNull }?.asString ?: continue
            if (options.none { it.first == option }) return Response.error(422, "unknown option $option of $type")
            picks.options[type!!] = option
        }
        body.get("radio_station")?.takeIf { !it.isJsonNull }?.asString?.let { picks.radioStation = it.ifBlank { null } }
        return Response.data(preferencesOf(user.id, null))
    }

    private fun preferencesOf(userId: String, regionId: String?): List<Map<String, Any?>> {
        val picks = picks[userId] ?: Picks()
        return CATALOGUE.map { preference ->
            val picked = picks.options[preference.type] ?: preference.options.first().first
            mapOf(
                "type" to preference.type,
                "title" to preference.title,
                "subtitle" to preference.options.first { it.first == picked }.second,
                "is_active" to (picked != preference.options.first().first),
                "options" to preference.options.map { (id, title) -> mapOf("id" to id, "title" to title, "selected" to (id == picked)) },
                "radio_station" to picks.radioStation.takeIf { preference.type == "music" },
                "region_id" to (regionId ?: DEFAULT_REGION).takeIf { preference.type == "music" },
            )
        }
    }

    class Preference(val type: String, val title: String, val options: List<Pair<String, String>>)

    companion object {
        const val DEFAULT_REGION = "madrid"
        val CATALOGUE = listOf(
            Preference("music", "Music", listOf("music_any" to "Driver's choice", "music_off" to "No music", "music_station" to "My station")),
            Preference("clima", "Air conditioning", listOf("clima_any" to "Driver's choice", "clima_on" to "On", "clima_off" to "Off")),
            Preference("call", "Conversation", listOf("call_any" to "Happy to chat", "call_quiet" to "Quiet ride")),
            Preference("doors", "Doors", listOf("doors_any" to "No help needed", "doors_open" to "Open the door for me")),
        )

        /** Each rider's picks, by user id. */
        val picks = ConcurrentHashMap<String, Picks>()
    }
}
