/*
 * Lets this package refer to the app's ViewState type directly.
 */
package viewstate

typealias ViewState = app.viewstate.ViewState
