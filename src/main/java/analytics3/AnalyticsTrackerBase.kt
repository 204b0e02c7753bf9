/*
 * Declares every call a tracker backend must handle: identity, session, context properties,
 * events, tracking toggle and flushing. Unlike AnalyticsTracker, implementations get no defaults
 * except clearUser.
 */
package analytics3

/**
 * Unlike AnalyticsTracker, every member here but clearUser is abstract. Some names also differ:
 * setSuperProperties, setRegionId, setFirstOpen and setExperiment.
 */
interface AnalyticsTrackerBase {
    fun setTokenVersion(tokenVersion: String)
    fun identify(userId: String, email: String?)
    fun startSession()
    fun reset()
    /**
     * Takes the role of setGlobalProperties in AnalyticsTracker.
     */
    fun setSuperProperties(map: Map<String, Any?>)
    fun setUserProperties(properties: Map<String, Any?>)
    fun setAppPackage(appPackage: String)
    fun setNetworkStatus(networkStatus: String)
    fun setCity(city: String)
    fun setRegionId(regionId: String)
    fun setRemoteSettings(remoteSettings: Collection<AnalyticsRemoteSetting>)
    fun setFirstOpen(firstOpen: Boolean)
    fun setFeatureFlags(flags: AnalyticsFeatureFlags)
    fun setExperiment(experiment: ExperimentInfo)
    fun trackNetworkStatus(networkStatus: String)
    fun trackEvent(event: AnalyticsEvent)
    fun trackEventOnce(event: AnalyticsEvent)
    fun setTrackingEnabled(enabled: Boolean)
    fun flush()
    fun onAppOpen()
    /**
     * clearUser only forwards to reset, so an implementation overriding clearUser to call reset
     * would recurse endlessly.
     */
    fun clearUser() = reset()
}
