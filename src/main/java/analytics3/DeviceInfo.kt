/*
 * Reads device facts for analytics: model, manufacturer, dark mode, root status, mobile network
 * codes, biometrics, font scale and screen size. Model and manufacturer pass through sanitizeValue
 * and then orUnknown, so spaces become underscores and a null or empty value becomes "unknown".
 */
package analytics3

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import androidx.biometric.BiometricManager
import com.google.firebase.crashlytics.internal.common.CommonUtils

internal object DeviceInfo {

    fun getModel() = Build.MODEL.sanitizeValue().orUnknown()

    fun getManufacturer() = Build.MANUFACTURER.sanitizeValue().orUnknown()

    /**
     * Masks uiMode down to its night bits; the result is true only when night mode is set to yes.
     */
    fun isDarkMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isRooted() = CommonUtils.isRooted()

    /**
     * The operator string is the country code followed by the network code. For example, "310260"
     * gives "310" here and "260" in getMobileNetworkCode, while a string of 3 characters or fewer
     * gives "unknown" for both.
     */
    fun getMobileCountryCode(context: Context) = getNetworkOperator(context).run {
        if (length > 3) substring(0, 3) else "unknown"
    }

    fun getMobileNetworkCode(context: Context) = getNetworkOperator(context).run {
        if (length > 3) substring(3) else "unknown"
    }

    fun isBiometricAvailable(context: Context) = with(BiometricManager.from(context)) {
        // No enrolled biometrics still counts as available, because strong hardware is present.
        // Every other status returns false.
        when (canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                true
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                true
            else ->
                false
        }
    }

    fun getFontScale(context: Context) = context.resources.configuration.fontScale.toString()

    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    fun getNetworkOperator(context: Context): String = context
        .getSystemService(Context.TELEPHONY_SERVICE)
        .let { it as TelephonyManager }
        .networkOperator

    fun String?.orUnknown() = if (this.isNullOrEmpty()) "unknown" else this

    /**
     * Null already becomes "unknown" here. For example, "Pixel 7" becomes "Pixel_7".
     */
    fun String?.sanitizeValue() = this?.replace(" ", "_") ?: "unknown"
}
