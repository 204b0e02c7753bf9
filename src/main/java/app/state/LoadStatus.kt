package app.state

/**
 * Represents the status of the load
 */
enum class LoadStatus {
    OPEN,
    PENDING,
    ERROR
}
