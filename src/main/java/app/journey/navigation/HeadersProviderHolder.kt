/*
 * Exposes a headers provider so callers can reach it through its owner.
 */
package app.journey.navigation

interface HeadersProviderHolder {
    val headersProvider: HeadersProvider
}
