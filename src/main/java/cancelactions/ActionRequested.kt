package cancelactions

/** The cancel check's dialog as the server asks for it (title, message, image, options). */
typealias ActionRequested = app.actions.ActionRequested
