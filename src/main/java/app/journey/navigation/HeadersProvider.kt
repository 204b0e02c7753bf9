/*
 * Supplies a map of HTTP header names to values for requests.
 */
package app.journey.navigation

interface HeadersProvider {
    fun getHeaders(): Map<String, String>
}
