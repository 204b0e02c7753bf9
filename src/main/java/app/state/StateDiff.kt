/*
 * Labels for the kinds of difference found between two journey states.
 */
package app.state

enum class StateDiff() {
    SAME,
    NEW_LOCATION,
    ROUTE_CHANGED,
    STOPS_CHANGED,
    NEW_STATE,
    DIFFERENT_JOURNEYS
}
