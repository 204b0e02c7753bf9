package presentation

typealias UiEvent = viewmodel.UiEvent
