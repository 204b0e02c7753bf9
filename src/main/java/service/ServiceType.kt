/*
 * Lets service code name app.state.ServiceType without importing it.
 */
package service

typealias ServiceType = app.state.ServiceType
