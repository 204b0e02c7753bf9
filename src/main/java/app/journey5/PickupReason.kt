package app.journey5

/** Why the rider is asked to confirm the pickup point. */
enum class PickupReason {
    ESTIMATED_ORIGIN_CHANGED,
    LOW_ACCURACY,
}
