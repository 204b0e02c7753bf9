package app.device

import be0.r_2

/**
 * Only updateDevice carries an authorization header; registerDevice sends the device without one.
 */
interface DeviceApi {
    /**
     * Register a new device
     */
    fun registerDevice(device: Device): r_2<Device>

    /**
     * Update an existing device
     */
    fun updateDevice(authorizationHeader: String, device: Device): r_2<Device>
}
