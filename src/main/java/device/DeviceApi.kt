/*
 * Gives app.device.DeviceApi the name DeviceApi inside the device package.
 */
package device

typealias DeviceApi = app.device.DeviceApi
