/*
 * Lets app code name the shared view-model base from this package.
 */
package app.viewmodel

typealias BaseViewModel<S, E> = viewmodel.BaseViewModel<S, E>
