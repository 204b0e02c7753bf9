/*
 * Makes app.map.driver.DriverMarkerUpdate usable as DriverMarkerUpdate inside package driver.
 */
package driver

typealias DriverMarkerUpdate = app.map.driver.DriverMarkerUpdate
