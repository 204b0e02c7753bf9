package sharing

import app.state.ServiceType

/**
 * The shared-vehicle service an asset sharing link opens with no vehicle given.
 */
enum class SharingType(val serviceType: ServiceType) {
    TRAVEL(ServiceType.MibeNix),
}
