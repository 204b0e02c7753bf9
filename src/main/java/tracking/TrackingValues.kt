/*
 * Gives the tracking package app.view's AnalyticsValues under another name.
 */
package tracking

typealias TrackingValues = app.view.AnalyticsValues
