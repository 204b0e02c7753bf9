/*
 * The same analytics tracker base type, under the name AnalyticsServiceNew.
 */
package analytics

typealias AnalyticsServiceNew = analytics3.AnalyticsTrackerBase
