/*
 * Makes geolocation's GetLocationUseCase available under this package's name.
 */
package location

typealias GetLocationUseCase = geolocation.GetLocationUseCase
