package journeyapi

/** The journey API as the journey creation use case calls it. */
typealias JourneyApi = journey.JourneyCreator
