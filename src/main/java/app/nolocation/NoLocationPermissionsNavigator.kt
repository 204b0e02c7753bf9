/*
 * Declares the navigation used when location permission isn't granted.
 */
package app.nolocation

interface NoLocationPermissionsNavigator {
    fun navigateToSettings()
}
