package accessibilityoptions

import com.cydaza.rider.domain.accessibility.model.AccessibilityOption

/** The key of the option that reads the app's notices aloud. */
const val VOICE_NOTIFICATIONS_KEY = "voice_notifications"

/** Whether the rider has the voice notifications option on. */
fun isVoiceNotificationEnabled(options: List<AccessibilityOption>): Boolean =
    options.any { it.key == VOICE_NOTIFICATIONS_KEY && it.enabled }
