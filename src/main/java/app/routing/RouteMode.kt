/*
 * Makes routing.RouteMode available under the app.routing package name.
 */
package app.routing

typealias RouteMode = routing.RouteMode
