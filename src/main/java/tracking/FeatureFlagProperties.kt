package tracking

import analytics3.AnalyticsFeatureFlags
import com.cydaza.rider.domain.featureflag.FeatureFlag

/** The flags' names split into the active ones and the others. */
fun List<FeatureFlag>.toAnalyticsProperties(): AnalyticsFeatureFlags {
    val (enabled, disabled) = partition { it.isActive() }
    return AnalyticsFeatureFlags(enabled.map { it.featureFlag.value }, disabled.map { it.featureFlag.value })
}
