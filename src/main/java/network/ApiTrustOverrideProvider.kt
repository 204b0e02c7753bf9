package network

import network.api.ApiTrustConfig

/** The trust the API clients use instead of the system's default, if any. */
interface ApiTrustOverrideProvider {
    fun provide(): ApiTrustConfig?
}
