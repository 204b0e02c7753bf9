package app.mvvm

/** The view-model base, screen state and event names the map screens' view models use. */
typealias BaseViewModel<S, E> = viewmodel.BaseViewModel<S, E>

typealias UiEvent = viewmodel.UiEvent

typealias ViewState = app.viewstate.ViewState
