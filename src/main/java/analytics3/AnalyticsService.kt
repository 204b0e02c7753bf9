package analytics3

/** The analytics tracker under the name presenters take it by. */
typealias AnalyticsService = AnalyticsTrackerBase
