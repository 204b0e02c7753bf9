package viewmodel

/** A one-off event that a view model hands its screen (navigation, a dialog, a message). */
interface UiEvent
