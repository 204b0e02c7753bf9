/*
 * Collects the accessibility features that are switched on as a list of text labels.
 * getEnabledFeatures creates one list and passes it through the add methods in a fixed order, so
 * labels always appear in that order: magnification, color correction, color inversion, then
 * enabled services. Each add method appends a label only when its source reports the feature as
 * on. When a setting is missing or the service lookup fails, it logs a debug message and leaves
 * the list as it was, so the remaining sources are still read.
 */
package analytics3

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import logging.Logger
import accessibility.LocalizationResource

class AccessibilitySettingsProvider(private val context: Context) : LocalizationResource {

    @Suppress("TooGenericExceptionCaught")
    override fun getEnabledFeatures(): MutableList<String?> {
        // The list starts empty, so a device with nothing enabled gets an empty list rather than
        // null.
        val features: MutableList<String?> = ArrayList()
        addMagnification(features)
        addColorCorrection(features)
        addColorInversion(features)
        addEnabledServices(features)
        return features
    }

    fun addEnabledServices(features: MutableList<String?>) {
        try {
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val services =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            // Each enabled service adds one label built from its id. For example, id X becomes
            // "service: X".
            for (service: AccessibilityServiceInfo in services) {
                features.add("service: ${service.id}")
            }
        } catch (ex: Exception) {
            // Any exception during the lookup or the cast lands here. Labels for services already
            // added stay in the list.
            Logger.of(features).debug { servicesNotFoundMessage }
        }
    }

    fun addColorCorrection(features: MutableList<String?>) {
        try {
            val colorCorrectionEnabled: Int =
                Settings.Secure.getInt(
                    context.contentResolver,
                    "accessibility_display_daltonizer_enabled"
                )
            // Only the value 1 counts as enabled; 0 or any other value adds nothing.
            if (colorCorrectionEnabled == 1)
                features.add("isColorCorrectionEnabled")
        } catch (ex: Settings.SettingNotFoundException) {
            // getInt without a default throws SettingNotFoundException when the setting is absent,
            // which is the case handled here.
            Logger.of(features).debug { colorCorrectionNotFoundMessage }
        }
    }

    fun addColorInversion(features: MutableList<String?>) {
        try {
            val colorInversionEnabled: Int =
                Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.ACCESSIBILITY_DISPLAY_INVERSION_ENABLED
                )
            if (colorInversionEnabled == 1) {
                features.add("isInvertColorsEnabled")
            }
        } catch (ex: Settings.SettingNotFoundException) {
            Logger.of(features).debug { colorInversionNotFoundMessage }
        }
    }

    fun addMagnification(features: MutableList<String?>) {
        try {
            val magnificationEnabled =
                Settings.Secure.getInt(
                    context.contentResolver,
                    "accessibility_display_magnification_enabled"
                )
            if (magnificationEnabled == 1) {
                features.add("isMagnificationEnabled")
            }
        } catch (ex: Settings.SettingNotFoundException) {
            Logger.of(features).debug { magnificationNotFoundMessage }
        }
    }

    /**
     * These are the debug texts logged when a source is unavailable; each one names the setting
     * that could not be read.
     */
    private companion object {
        private const val servicesNotFoundMessage = "enabled accessibility services not found"

        private const val colorCorrectionNotFoundMessage =
            "accessibility_display_daltonizer_enabled not found"

        private const val colorInversionNotFoundMessage =
            "accessibility_display_inversion_enabled not found"

        private const val magnificationNotFoundMessage =
            "accessibility_display_magnification_enabled not found"
    }
}
