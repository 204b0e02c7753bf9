package driver

/** A journey's driver as a journey sheet shows it. */
object DriverState {

    /** The journey sheet the driver is shown on. */
    enum class Source {
        Default,
        Paused,
    }
}
