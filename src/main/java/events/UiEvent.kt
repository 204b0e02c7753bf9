/*
 * Lets the events package use viewmodel's UiEvent by name.
 */
package events

typealias UiEvent = viewmodel.UiEvent
