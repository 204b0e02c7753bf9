package app.journey5

/** Why the estimated price must be confirmed again before the journey is created. */
enum class CancelReason {
    EXPIRED,
    EXPIRED_NOISY_OPTIMUS,
    EXPIRED_AND_SURGE,
    LOCATION_CHANGED,
}
