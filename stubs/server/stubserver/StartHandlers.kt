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
        val mobileData = mobileData(state.userFor(request.bearer())?.mobileCountryCode)
        return Response.json(state.settings + ("context" to context) + ("mobile_data" to configurationMobileData(mobileData)))
    }

    /** The configuration's mobile data, in the names the app's MobileData has (camelCase, no SerializedName). */
    @Suppress("UNCHECKED_CAST")
    private fun configurationMobileData(data: Map<String, Any?>): Map<String, Any?> {
        fun countries(key: String) = (data[key] as List<Map<String, Any?>>).map { it - "flag_url" + ("flagUrl" to it["flag_url"]) }
        return mapOf("detectedCode" to data["detected_code"], "allCountries" to countries("all_countries"), "preferredCountries" to countries("preferred_countries"))
    }

    /** Prefixes of the countries known here; the one of the signed-in user's number is "detected". */
    private fun mobileData(request: Request): Response {
        return Response.data(mobileData(state.userFor(request.bearer())?.mobileCountryCode))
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
