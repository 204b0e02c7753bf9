package tracking

/** The flags as analytics sends them: the names of those on and of those off. */
fun List<com.cydaza.rider.domain.featureflag.FeatureFlag>.toAnalyticsProperties(): analytics3.AnalyticsFeatureFlags {
    val (enabled, disabled) = partition { it.isActive() }
    return analytics3.AnalyticsFeatureFlags(enabled.map { it.featureFlag.value }, disabled.map { it.featureFlag.value })
}
