package places

/**
 * The saved places screen's marker, under which its state is kept (PlaceAnalyticsEvent).
 */
interface AnalyticsEvent
