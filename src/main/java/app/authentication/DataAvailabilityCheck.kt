package app.authentication

/** Whether the data asked about is there (e.g. a rider has logged in on this device before). */
interface DataAvailabilityCheck {
    fun execute(): Boolean
}
