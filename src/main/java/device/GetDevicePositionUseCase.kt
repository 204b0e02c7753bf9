/*
 * Gives position.GetDevicePositionUseCase the name GetDevicePositionUseCase inside the device
 * package.
 */
package device

typealias GetDevicePositionUseCase = position.GetDevicePositionUseCase
