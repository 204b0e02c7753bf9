package analytics3

/**
 * Only identify and trackEvent must be implemented. reset forgets the user (clearUser); every other
 * member defaults to doing nothing, so a tracker can ignore calls it does not support.
 */
interface AnalyticsTracker {

    fun reset() = clearUser()

    fun clearUser() {}

    fun identify(userId: String, email: String?)

    fun startSession() {}

    fun setAppPackage(appPackage: String) {}
    fun setNetworkStatus(networkStatus: String) {}
    fun setFeatureFlags(flags: AnalyticsFeatureFlags) {}
    fun setTrackingEnabled(enabled: Boolean) {}

    fun trackEvent(event: AnalyticsEvent)

    fun trackEventOnce(event: AnalyticsEvent) {}

    fun trackExperiment(experiment: ExperimentInfo) {}

    fun setGlobalProperties(map: Map<String, Any?>) {}

    fun setUserProperties(properties: Map<String, Any?>) {}

    fun setTokenVersion(tokenVersion: String) {}

    fun onAppOpen() {}

    fun setCity(city: String) {}

    fun setRegion(regionId: String) {}

    fun setRemoteSettings(remoteSettings: Collection<AnalyticsRemoteSetting>) {}

    fun flush() {}

    fun trackFirstOpen(firstOpen: Boolean) {}

    fun trackNetworkStatus(networkStatus: String) {}
}
