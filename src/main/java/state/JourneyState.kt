package state

/** The journey state names under the name the safety tools use. */
typealias JourneyState = app.state.QuaneVan
