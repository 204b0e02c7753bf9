/*
 * Keeps tracker-wide user properties and lets subclasses merge them into an event's own
 * properties, then convert the result to a string-only Bundle or a typed JSONObject.
 * setUserProperties fills the shared map and clearProperties empties it, so merged output carries
 * user fields only between those calls. The companion turns a dotted version name into a number.
 */
package analytics4

import android.os.Bundle
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.AnalyticsTracker
import analytics3.PropertyValue
import org.json.JSONArray
import org.json.JSONObject
import app.info.ApplicationInformationProvider

@Suppress("TooManyFunctions")
abstract class BaseAnalyticsTracker(
        private val applicationInformationProvider: ApplicationInformationProvider
) : AnalyticsTracker {

    /**
     * Shared across every merged event; setting a key again replaces its value.
     */
    private val properties = mutableMapOf<AnalyticsPropertyKey, PropertyValue<*>>()

    fun clearProperties() {
        properties.clear()
    }

    fun getApplicationInformationProvider() = applicationInformationProvider

    /**
     * Map plus keeps the right-hand value on duplicate keys, so these tracker properties override
     * event properties with the same key.
     */
    fun AnalyticsEvent.mergeProperties() =
            properties + this@BaseAnalyticsTracker.properties

    /**
     * Overwrites all four user keys on each call; the version is read from the provider now, not
     * at construction.
     */
    fun setUserProperties(userId: String) {
        properties[TrackerPropertyKey.Source] = PropertyValue("app")
        properties[TrackerPropertyKey.Application] = PropertyValue("rider")
        properties[TrackerPropertyKey.UserId] = PropertyValue(userId)
        properties[TrackerPropertyKey.RiderAppVersion] =
            PropertyValue(applicationInformationProvider.getVersion())
    }

    fun Map<AnalyticsPropertyKey, PropertyValue<*>>.toBundle(): Bundle {
        // Keys become property names, so two keys with the same name collapse to the later entry.
        return mapValues { prop ->
                    when {
                        // A list value wins over a single value and becomes JSON array text, e.g.
                        // values 1 and 2 give "[1,2]".
                        prop.value.values != null -> {
                            val jsonArray = JSONArray().apply {
                                prop.value.values!!.forEach { put(it) }
                            }
                            jsonArray.toString()
                        }
                        // A property with neither a list nor a value makes the whole conversion
                        // throw.
                        prop.value.value != null -> prop.value.value.toString()
                        else -> throw RuntimeException("Error getting the value of AnalyticsEventProperty")
                    }
                }.mapKeys { prop -> prop.key.name }
                .let { map ->
                    Bundle().apply {
                        map.forEach { (key, value) -> putString(key, value) }
                    }
                }
    }

    fun Map<AnalyticsPropertyKey, PropertyValue<*>>.toJsonObject(): JSONObject =
            mapValues { prop ->
                        when {
                            prop.value.values != null -> {
                                val jsonArray = JSONArray().apply {
                                    prop.value.values!!.forEach { put(it) }
                                }
                                jsonArray
                            }
                            // Unlike toBundle, values stay typed: lists as JSONArray, single
                            // values as the raw object.
                            prop.value.value != null -> prop.value.value
                            else -> throw RuntimeException("Error getting the value of AnalyticsEventProperty")
                        }
                    }.mapKeys { prop -> prop.key.name }
                    .let { map ->
                        JSONObject().apply {
                            map.forEach { (key, value) -> put(key, value) }
                        }
                    }

    sealed class TrackerPropertyKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        data object Application : TrackerPropertyKey("application")
        data object RiderAppVersion : TrackerPropertyKey("rider_app_version")
        data object Source : TrackerPropertyKey("event_source")
        data object UserId : TrackerPropertyKey("user_id")
    }

    companion object {
        // Pads each version part to three digits, e.g. "1.2.3" becomes 1002003; -1 if it can't be parsed
        fun parseVersionCode(versionName: String): Long {
            val regex = Regex("(\\d+)\\.(\\d+)\\.(\\d+)")
            val matchResult = regex.find(versionName)
            // find takes the first x.y.z run anywhere in the text, so "v2.10.4-beta" gives
            // 002010004, i.e. 2010004; no match returns -1.
            val (major, minor, patch) = matchResult?.destructured ?: return -1L
            // Parts over three digits are kept whole, and digits too many for a Long make
            // toLongOrNull fail, yielding -1.
            return (major.padStart(3, '0')
                    + minor.padStart(3, '0')
                    + patch.padStart(3, '0')).toLongOrNull() ?: -1L
        }
    }
}
