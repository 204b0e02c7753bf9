package location

/** Whether the device's GPS is on. */
enum class GpsStatus {
    ENABLED,
    DISABLED,
}
