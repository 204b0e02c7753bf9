package viewstate

/** The state one screen hands to another through a StateWriter (a result, a selection...). */
interface UiState
