package quanevan

/** The journey state names (app.state.QuaneVan) under the name the state domain imports. */
typealias QuaneVan = app.state.QuaneVan

typealias ServiceType = app.state.ServiceType
