/*
 * Makes app.state.ServiceType available under the app.services package name.
 */
package app.services

typealias ServiceType = app.state.ServiceType
