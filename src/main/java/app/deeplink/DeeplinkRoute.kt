/*
 * One deeplink target, keyed by path and built from query parameters.
 */
package app.deeplink

import app.destination.DestinationViewState

internal interface DeeplinkRoute {
    val path: String
    fun build(params: Map<String, String>): DestinationViewState
}
