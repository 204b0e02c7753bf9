// Part of the backend stand-in (see StubServer): the feature flags the backend sets for the app
// (`BackendState.featureFlags`, name to on or off), which the admin screens show and override.
package stubserver

class AdminHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/feature_flags") {
            Response.data(state.featureFlags.entries.sortedBy { it.key }.map { mapOf("name" to it.key, "enabled" to it.value) })
        }
    }

    companion object {
        fun seed() = mapOf("k_auction_enabled" to true, "kash_wallet_option_enabled" to false)
    }
}
