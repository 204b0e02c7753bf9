package app.useragent

import android.os.Build

/** The app's user agent, for its API calls and its web pages alike. */
object UserAgentProvider {
    fun userAgent(): String = "Rider/Android ${Build.VERSION.RELEASE} (${Build.MODEL})"
}
