/*
 * Base analytics event: a name plus property values keyed by AnalyticsPropertyKey.
 */
package analytics3

open class AnalyticsEvent(
    val name: String,
    val properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) {
    override fun toString(): String = buildString {
        append("AnalyticsEvent with name=$name")
        // For example, CampaignId mapped to "c1" prints " and properties={campaign_id=c1}".
        if (properties.isNotEmpty()) append(" and properties=${properties.mapKeys { it.key.propertyName }
            .mapValues { it.value.value }}")
    }
}
