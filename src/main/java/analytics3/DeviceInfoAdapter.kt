/*
 * Exposes DeviceInfo values through the AppPreferences properties. Each getter recomputes its
 * value on access and stores nothing, so dark mode, font scale and screen size follow the current
 * configuration. sdkVersion is the one value read directly, as the platform SDK level in decimal
 * text.
 */
package analytics3

import android.content.Context
import android.os.Build
import appinfo.AppPreferences

class DeviceInfoAdapter(private val context: Context) : AppPreferences {

    override val model: String
        get() = DeviceInfo.getModel()

    override val manufacturer: String
        get() = DeviceInfo.getManufacturer()

    override val darkMode: Boolean
        get() = DeviceInfo.isDarkMode(context)

    override val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    override val mobileCountryCode: String
        get() = DeviceInfo.getMobileCountryCode(context)

    override val mobileNetworkCode: String
        get() = DeviceInfo.getMobileNetworkCode(context)

    override val biometricAvailable: Boolean
        get() = DeviceInfo.isBiometricAvailable(context)

    override val fontScale: String
        get() = DeviceInfo.getFontScale(context)

    override val height: Int
        get() = DeviceInfo.getScreenHeight(context)

    override val width: Int
        get() = DeviceInfo.getScreenWidth(context)

    override val rooted: Boolean
        get() = DeviceInfo.isRooted()
}
