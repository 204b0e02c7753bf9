package location

/** Whether the app can locate the rider: location off, precise, approximate only, or not allowed. */
enum class LocationState {
    DISABLED,
    FINE,
    COERCE,
    NOT_ALLOWED
}
