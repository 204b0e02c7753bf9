/*
 * Lets app.events code use eventcounter.EventCounterResource under its own package name.
 */
package app.events

typealias EventCounterResource = eventcounter.EventCounterResource
