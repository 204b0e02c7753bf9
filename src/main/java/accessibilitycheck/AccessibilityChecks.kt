package accessibilitycheck

import accessibilityoptions.isVoiceNotificationEnabled
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption

/** Whether the rider has the option on that reads the app's notices aloud. */
fun List<AccessibilityOption>.hasVoiceOver(): Boolean = isVoiceNotificationEnabled(this)
