package nordavan

/** The journey creation screen, as the home screen hands it a deep link's product and parameters. */
internal typealias NordaVanView = app.journey.stops.NordaVanView
