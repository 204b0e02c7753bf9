/*
 * Contract for installing, or clearing with null, the receiver of analytics events.
 */
package app.analytics

interface EventChannel {
    fun setHandler(receiver: ((AnalyticsEvent) -> Unit)?)
}
