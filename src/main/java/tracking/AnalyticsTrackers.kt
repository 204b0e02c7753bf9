/*
 * Fans each AnalyticsTrackerBase call out to every tracker in the set, one after another in the
 * set's iteration order. Most calls keep their name; some reach the tracker under another one,
 * such as setSuperProperties as setGlobalProperties, setRegionId as setRegion, setFirstOpen as
 * trackFirstOpen and setExperiment as trackExperiment. An empty set makes every call do nothing,
 * and an exception thrown by one tracker keeps the trackers after it from getting that call.
 */
package tracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsFeatureFlags
import analytics3.AnalyticsRemoteSetting
import analytics3.AnalyticsTracker
import analytics3.AnalyticsTrackerBase
import analytics3.ExperimentInfo

/** The app's analytics: every call goes to each tracker, under the tracker's name for it. */
class AnalyticsTrackers(private val trackers: Set<AnalyticsTracker>) : AnalyticsTrackerBase {
    override fun setTokenVersion(tokenVersion: String) = trackers.forEach { it.setTokenVersion(tokenVersion) }
    override fun identify(userId: String, email: String?) = trackers.forEach { it.identify(userId, email) }
    override fun startSession() = trackers.forEach { it.startSession() }
    override fun reset() = trackers.forEach { it.reset() }
    override fun clearUser() = trackers.forEach { it.clearUser() }
    /**
     * Trackers receive the super properties as their global properties.
     */
    override fun setSuperProperties(map: Map<String, Any?>) = trackers.forEach { it.setGlobalProperties(map) }
    override fun setUserProperties(properties: Map<String, Any?>) = trackers.forEach { it.setUserProperties(properties) }
    override fun setAppPackage(appPackage: String) = trackers.forEach { it.setAppPackage(appPackage) }
    override fun setNetworkStatus(networkStatus: String) = trackers.forEach { it.setNetworkStatus(networkStatus) }
    override fun setCity(city: String) = trackers.forEach { it.setCity(city) }
    override fun setRegionId(regionId: String) = trackers.forEach { it.setRegion(regionId) }
    override fun setRemoteSettings(remoteSettings: Collection<AnalyticsRemoteSetting>) = trackers.forEach { it.setRemoteSettings(remoteSettings) }
    override fun setFirstOpen(firstOpen: Boolean) = trackers.forEach { it.trackFirstOpen(firstOpen) }
    override fun setFeatureFlags(flags: AnalyticsFeatureFlags) = trackers.forEach { it.setFeatureFlags(flags) }
    override fun setExperiment(experiment: ExperimentInfo) = trackers.forEach { it.trackExperiment(experiment) }
    override fun trackNetworkStatus(networkStatus: String) = trackers.forEach { it.trackNetworkStatus(networkStatus) }
    /**
     * trackEvent and trackEventOnce both forward as they are; how often an event is actually sent
     * is up to each tracker.
     */
    override fun trackEvent(event: AnalyticsEvent) = trackers.forEach { it.trackEvent(event) }
    override fun trackEventOnce(event: AnalyticsEvent) = trackers.forEach { it.trackEventOnce(event) }
    override fun setTrackingEnabled(enabled: Boolean) = trackers.forEach { it.setTrackingEnabled(enabled) }
    override fun flush() = trackers.forEach { it.flush() }
    override fun onAppOpen() = trackers.forEach { it.onAppOpen() }
}
