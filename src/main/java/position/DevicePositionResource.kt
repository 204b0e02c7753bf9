/*
 * Lets the position package use the location package's DevicePositionResource under the same name.
 */
package position

typealias DevicePositionResource = location.DevicePositionResource
