/*
 * Lets the places package use the place flow's configuration under the same name.
 */
package places

typealias PlaceConfiguration = placeconfig.PlaceConfiguration
