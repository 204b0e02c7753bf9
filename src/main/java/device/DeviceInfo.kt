/*
 * Supplies device, OS, app-package and locale details to DeviceInfoSource as strings, read from
 * Build constants, system services, PackageManager and the default Locale. No state is cached, so
 * each getter reads fresh values and calls can come in any order. Lookups that can throw are
 * wrapped in runCatching and fall back to an empty string, which is also the result when no
 * density bucket or codename matches.
 */
package device

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import deviceinfo.DeviceInfoSource
import java.util.Locale

class DeviceInfo(
    val context: Context
) : DeviceInfoSource {

    override fun getModel(): String =
        Build.MODEL

    override fun getManufacturer(): String =
        Build.MANUFACTURER

    /**
     * Reads the battery capacity property through BatteryManager and returns the number unchanged
     * as text.
     */
    override fun getBatteryLevel(): String =
        (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()

    override fun getBrand(): String =
        Build.BRAND

    /**
     * Maps SDK levels 24 through 31 to their release numbers, so SDK 30 gives "11"; any other
     * level gives "API " plus the number, such as "API 33".
     */
    override fun getOsVersion(): String {
        return when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.N -> "7.0"
            Build.VERSION_CODES.N_MR1 -> "7.1"
            Build.VERSION_CODES.O -> "8.0"
            Build.VERSION_CODES.O_MR1 -> "8.1"
            Build.VERSION_CODES.P -> "9"
            Build.VERSION_CODES.Q -> "10"
            Build.VERSION_CODES.R -> "11"
            Build.VERSION_CODES.S -> "12"
            else -> "API ${Build.VERSION.SDK_INT}"
        }
    }

    /**
     * On P and later the long version code is used, and before P the int one; if the package
     * lookup throws, the result is an empty string.
     */
    override fun getVersionCode(): String =
        runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    it.longVersionCode
                else
                    it.versionCode
            }
        }.getOrNull()?.toString() ?: ""

    /**
     * Scans the int fields of Build.VERSION_CODES by reflection for the first whose value equals
     * the running SDK level and returns that field's name. The fields are static, so the object
     * passed to getInt is ignored.
     */
    override fun getVersionCodename(): String =
        Build.VERSION_CODES::class.java.fields
            .firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(Any()) == Build.VERSION.SDK_INT }
            ?.name ?: ""

    /**
     * The ranges are inclusive and tried in order, so a boundary value falls into the lower
     * bucket: 160 gives MDPI and 240 gives HDPI.
     */
    override fun getDensity(): String =
        when (context.resources.displayMetrics.densityDpi) {
            in 0..120 -> "LDPI"
            in 120..160 -> "MDPI"
            in 160..240 -> "HDPI"
            in 240..320 -> "XHDPI"
            in 320..480 -> "XXHDPI"
            in 480..640 -> "XXXHDPI"
            640 -> "XXXHDPI"
            else -> ""
        }

    override fun getLanguage(): String =
        Locale.getDefault().displayLanguage

    override fun getLocale(): String =
        Locale.getDefault().toString()

    override fun getVersionName(): String =
        runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""

    override fun getOsName(): String =
        "Android"

    override fun getNetworkCountry(): String =
        runCatching {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .networkCountryIso
        }.getOrNull() ?: ""
}
