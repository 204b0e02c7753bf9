/*
 * Enumerates journey marker kinds; their names double as marker tags.
 */
package app.map

enum class JourneyMarkerType {
    JOURNEY_START,
    JOURNEY_END,
    DRIVER_STOP,
    DRIVER,
    INTERMEDIATE_STOP,
    JourneyNewStart,
    JourneyNewEnd,
    JourneyNewIntermediate
}
