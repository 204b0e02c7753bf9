package safetysettings

import java.net.URLEncoder

/** Pattern of the safety settings route: an optional message to show on arrival. */
const val SAFETY_SETTINGS_ROUTE = "safety_settings?message={message}"

/** The settings route, with the message as its query argument when there is one. */
fun messageArgMapper(message: String?): String =
    if (message == null) "safety_settings"
    else "safety_settings?message=${URLEncoder.encode(message, "UTF-8").replace("+", "%20")}"
