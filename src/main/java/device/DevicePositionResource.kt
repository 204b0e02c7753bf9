/*
 * Gives location.DevicePositionResource the name DevicePositionResource inside the device package.
 */
package device

typealias DevicePositionResource = location.DevicePositionResource
