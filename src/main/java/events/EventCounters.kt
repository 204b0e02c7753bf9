/*
 * Gives the events package eventcounter's counter types under the same names.
 */
package events

typealias EventCounter = eventcounter.EventCounter
typealias EventCounterResource = eventcounter.EventCounterResource
