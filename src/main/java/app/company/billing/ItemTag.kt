/*
 * Analytics property key named item, used to tag which email was tapped.
 */
package app.company.billing

import analytics3.AnalyticsPropertyKey

object ItemTag : AnalyticsPropertyKey("item")
