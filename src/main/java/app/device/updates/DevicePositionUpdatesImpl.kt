/*
 * Exposes deviceposition.DevicePositionUpdatesImpl to app.device.updates code under the same
 * simple name.
 */
package app.device.updates

typealias DevicePositionUpdatesImpl = deviceposition.DevicePositionUpdatesImpl
