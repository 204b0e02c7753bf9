/*
 * Lets servicetype code name app.state.ServiceType without importing it.
 */
package servicetype

typealias ServiceType = app.state.ServiceType
