/*
 * Two ways a route can be travelled: walking or driving.
 */
package routing

enum class TravelMode { WALKING, DRIVING }
