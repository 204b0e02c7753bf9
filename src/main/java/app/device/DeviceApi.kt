package app.device

import io.reactivex.Observable

/**
 * Only updateDevice carries an authorization header; registerDevice sends the device without one.
 */
interface DeviceApi {
    /**
     * Register a new device
     */
    fun registerDevice(device: Device): Observable<Device>

    /**
     * Update an existing device
     */
    fun updateDevice(authorizationHeader: String, device: Device): Observable<Device>
}
