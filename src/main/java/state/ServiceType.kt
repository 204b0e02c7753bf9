/*
 * Lets code in the state package use app.state.ServiceType as ServiceType.
 */
package state

/**
 * Same type, only a shorter name here.
 */
typealias ServiceType = app.state.ServiceType
