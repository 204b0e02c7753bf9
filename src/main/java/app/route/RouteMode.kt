/*
 * Makes routing.RouteMode available under the app.route package name.
 */
package app.route

typealias RouteMode = routing.RouteMode
