/*
 * Names the analytics tracker base type AnalyticsService within this package.
 */
package analytics

typealias AnalyticsService = analytics3.AnalyticsTrackerBase
