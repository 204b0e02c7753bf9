/*
 * Collects the device facts that go into each bug report as one map of ten string entries. The map
 * is built from a DeviceInfoSource on first use and reused afterwards.
 */
package app.bugreport.data

import deviceinfo.DeviceInfoSource

/** The device facts of every report, read from the device once. */
interface BugReportCache {
    fun deviceInfo(): Map<String, String>
}

class BugReportCacheImpl(
    private val deviceInfoClient: DeviceInfoSource
) : BugReportCache {

    /**
     * by lazy builds the map on the first deviceInfo call and keeps it. Later reports repeat those
     * values, battery level included, rather than reading them again.
     */
    private val deviceInfo by lazy {
        with(deviceInfoClient) {
            mapOf(
                "model" to getModel(),
                "manufacturer" to getManufacturer(),
                "brand" to getBrand(),
                "os" to "${getOsName()} ${getOsVersion()} (${getVersionCodename()})",
                "app_version" to "${getVersionName()} (${getVersionCode()})",
                "battery" to getBatteryLevel(),
                "density" to getDensity(),
                "language" to getLanguage(),
                "locale" to getLocale(),
                "network_country" to getNetworkCountry()
            )
        }
    }

    override fun deviceInfo(): Map<String, String> = deviceInfo
}
