package presentation.base

/**
 * Type of a service.
 */
enum class ServiceType {
    RideHailing,
    MibeNix,
    /**
     * An explicit value for no service, so callers need not use null.
     */
    None
}
