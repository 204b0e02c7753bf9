package app.state

/** The journey state names under the name the state interfaces use. */
typealias QuaneVanName = QuaneVan
