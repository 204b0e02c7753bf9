/*
 * Lets app.device.position code use location.DevicePositionResource under its own package.
 */
package app.device.position

typealias DevicePositionResource = location.DevicePositionResource
