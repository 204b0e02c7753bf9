package presentation

typealias ViewState = app.viewstate.ViewState
typealias UiEvent = viewmodel.UiEvent
