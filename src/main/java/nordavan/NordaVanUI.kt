package nordavan

/** The journey being set up, under the name the vehicle selector uses. */
typealias NordaVanUI = app.journey5.NordaVanUI
