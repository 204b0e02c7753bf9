// Part of the backend stand-in (see StubServer): what the app's start reads (remote settings,
// phone prefixes, device registration).
package stubserver

class StartHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v3/configuration") { configuration(it) }
        routes.add("GET", "rider/api/mobile_data") { mobileData(it) }
        routes.add("POST", "rider/api/v1/devices") { registerDevice(it, null) }
        routes.add("POST", "rider/api/user/device") { request ->
            state.userFor(request.bearer())?.let { registerDevice(request, it.id) } ?: Response.error(401, "unauthorized")
        }
    }

    private fun configuration(request: Request): Response {
        val context = request.query["context"] ?: return Response.error(422, "context required")
        return Response.json(state.settings + ("context" to context) + ("mobile_data" to configurationMobileData(state.userFor(request.bearer())?.mobileCountryCode)))
    }

    /** Prefixes of the countries known here; the one of the signed-in user's number is "detected". */
    private fun mobileData(request: Request): Response {
        return Response.data(mobileData(state.userFor(request.bearer())?.mobileCountryCode))
    }

    /** The mobile data as the configuration carries it: the app reads it by its own field names (detectedCode, flagUrl...). */
    private fun configurationMobileData(prefix: String?): Map<String, Any?> {
        val camel = { key: String -> key.split("_").mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar(Char::uppercase) }.joinToString("") }
        fun convert(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associate { (key, inner) -> camel(key.toString()) to convert(inner) }
            is List<*> -> value.map(::convert)
            else -> value
        }
        @Suppress("UNCHECKED_CAST")
        return convert(mobileData(prefix)) as Map<String, Any?>
    }

    private fun registerDevice(request: Request, userId: String?): Response {
        val device = request.json()
        val uuid = device.get("UUID")?.asString ?: return Response.error(422, "UUID required")
        val stored: Map<String, Any?> = Request.gson.fromJson<Map<String, Any?>>(device, Map::class.java) + ("user_id" to userId)
        state.devices[uuid] = stored
        return Response.data(device)
    }

    companion object {
        /** Code, name and dialing prefix (digits only; the app shows it as "+34"). */
        val COUNTRIES = listOf(Triple("ES", "Spain", "34"), Triple("MX", "Mexico", "52"), Triple("CO", "Colombia", "57"), Triple("PE", "Peru", "51"))

        /** The countries, with the one of the given prefix ("+52" or "52") detected and preferred. */
        fun mobileData(prefix: String?): Map<String, Any?> {
            val countries = COUNTRIES.map { (code, name, prefix) -> mapOf("code" to code, "name" to name, "prefix" to prefix, "flag_url" to "") }
            val detected = COUNTRIES.firstOrNull { it.third == prefix?.removePrefix("+") }?.first ?: COUNTRIES.first().first
            return mapOf("detected_code" to detected, "all_countries" to countries, "preferred_countries" to countries.filter { it["code"] == detected })
        }
    }
}
