package presentation

typealias ViewState = app.viewstate.ViewState
