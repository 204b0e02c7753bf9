package resultstate

/** The result states screens hand back to the screens that opened them, kept for the session. */
typealias ResultStateStore = viewstate.ViewStateStore
typealias ResultStateReader = viewstate.StateReader
typealias ResultStateWriter = viewstate.StateWriter
