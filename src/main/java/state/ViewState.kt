/*
 * Lets code in the state package use app.viewstate.ViewState as ViewState.
 */
package state

typealias ViewState = app.viewstate.ViewState
