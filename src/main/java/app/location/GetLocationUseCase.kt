/*
 * Gives the location use case a name in this package.
 */
package app.location

typealias GetLocationUseCase = geolocation.GetLocationUseCase
