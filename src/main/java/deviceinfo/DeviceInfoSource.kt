/*
 * Declares the device and app facts that a bug report carries, with every one returned as text,
 * including the battery level and version code, for an implementation to supply.
 */
package deviceinfo

/** The device facts that a bug report carries. */
interface DeviceInfoSource {
    fun getModel(): String
    fun getManufacturer(): String
    fun getBatteryLevel(): String
    fun getBrand(): String
    fun getOsVersion(): String
    fun getVersionCode(): String
    fun getVersionCodename(): String
    fun getDensity(): String
    fun getLanguage(): String
    fun getLocale(): String
    fun getVersionName(): String
    fun getOsName(): String
    fun getNetworkCountry(): String
}
