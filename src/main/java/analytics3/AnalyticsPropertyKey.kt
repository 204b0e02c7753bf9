/*
 * Key for an event property. Its propertyName is the text shown when an event is printed.
 */
package analytics3

open class AnalyticsPropertyKey(val propertyName: String)
