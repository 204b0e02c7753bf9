/*
 * Holds the names of enabled and disabled feature flags as two separate lists.
 */
package analytics3

data class AnalyticsFeatureFlags(
    val enabled: List<String>,
    val disabled: List<String>
)
