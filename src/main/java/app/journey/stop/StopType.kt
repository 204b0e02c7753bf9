package app.journey.stop

/** Where a stop stands in a journey's route. */
enum class StopType {
    ORIGIN,
    INTERMEDIATE,
    DESTINATION,
}
