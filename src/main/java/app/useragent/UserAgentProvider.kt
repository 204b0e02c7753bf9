package app.useragent

import android.os.Build

/** The user agent the app's web views and API calls name the app by. */
object UserAgentProvider {
    fun userAgent(): String = "Rider/Android ${Build.VERSION.RELEASE} (${Build.MODEL})"
}
