/*
 * Marker type for the values that the view state holders keep.
 */
package app.viewstate

interface ViewState
