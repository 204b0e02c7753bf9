/*
 * Gives the device position use case a name in this package.
 */
package app.location

typealias GetDevicePositionUseCase = position.GetDevicePositionUseCase
