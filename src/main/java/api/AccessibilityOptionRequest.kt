package api

/** The body that switches the accessibility option [key] on or off. */
data class AccessibilityOptionRequest(val key: String, val value: Boolean)
