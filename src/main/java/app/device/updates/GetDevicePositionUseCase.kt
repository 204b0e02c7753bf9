/*
 * Exposes position.GetDevicePositionUseCase to app.device.updates code under one unchanged name.
 */
package app.device.updates

typealias GetDevicePositionUseCase = position.GetDevicePositionUseCase
