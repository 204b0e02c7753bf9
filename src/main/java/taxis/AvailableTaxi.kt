/*
 * Lets the taxis package refer to wn.TaxiInfo as AvailableTaxi.
 */
package taxis

typealias AvailableTaxi = wn.TaxiInfo
