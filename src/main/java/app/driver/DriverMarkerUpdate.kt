/*
 * Lets app.driver code use app.map.driver.DriverMarkerUpdate under its own package name.
 */
package app.driver

typealias DriverMarkerUpdate = app.map.driver.DriverMarkerUpdate
