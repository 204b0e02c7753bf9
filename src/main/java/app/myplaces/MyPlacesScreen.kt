package app.myplaces

/** The saved places screen's key in the view-state store: a location link leaves its place there. */
internal typealias MyPlacesScreen = PlaceAnalyticsEvent
