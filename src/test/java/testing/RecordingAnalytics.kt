/*
 * Test analytics tracker that appends each event passed to trackEvent or trackEventOnce to events,
 * in call order, and ignores every other call.
 */
package testing

import analytics3.AnalyticsEvent
import analytics3.AnalyticsFeatureFlags
import analytics3.AnalyticsRemoteSetting
import analytics3.AnalyticsTrackerBase
import analytics3.ExperimentInfo

/** Keeps the events the code under test tracks. */
class RecordingAnalytics : AnalyticsTrackerBase {
    /**
     * Public and mutable so tests can read it; the class itself never removes anything from it.
     */
    val events = mutableListOf<AnalyticsEvent>()

    override fun trackEvent(event: AnalyticsEvent) { events += event }
    /**
     * Once-only tracking is not deduplicated here: each call appends, so a repeated call shows up
     * twice.
     */
    override fun trackEventOnce(event: AnalyticsEvent) { events += event }
    /**
     * Identity, session, property, setting and flush calls are no-ops, so tracked events are the
     * only thing a test can observe.
     */
    override fun setTokenVersion(tokenVersion: String) = Unit
    override fun identify(userId: String, email: String?) = Unit
    override fun startSession() = Unit
    override fun reset() = Unit
    override fun setSuperProperties(map: Map<String, Any?>) = Unit
    override fun setUserProperties(properties: Map<String, Any?>) = Unit
    override fun setAppPackage(appPackage: String) = Unit
    override fun setNetworkStatus(networkStatus: String) = Unit
    override fun setCity(city: String) = Unit
    override fun setRegionId(regionId: String) = Unit
    override fun setRemoteSettings(remoteSettings: Collection<AnalyticsRemoteSetting>) = Unit
    override fun setFirstOpen(firstOpen: Boolean) = Unit
    override fun setFeatureFlags(flags: AnalyticsFeatureFlags) = Unit
    override fun setExperiment(experiment: ExperimentInfo) = Unit
    override fun trackNetworkStatus(networkStatus: String) = Unit
    override fun setTrackingEnabled(enabled: Boolean) = Unit
    override fun flush() = Unit
    override fun onAppOpen() = Unit
}
