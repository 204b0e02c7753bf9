/*
 * The analytics tracker base type, under the name AnalyticsTracker here.
 */
package analytics

typealias AnalyticsTracker = analytics3.AnalyticsTrackerBase
