package app.analytics5

/** The body of a Cydaza analytics event: the values its name is sent with. */
interface AnalyticsEventData
