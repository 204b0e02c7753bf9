/*
 * Opens a URL in a Custom Tab with the title shown and the share action turned off, aimed at the
 * browser package chosen by CustomTabsClient, plus Chromium extras asking to hide the download and
 * star buttons.
 */
package app.customtabs

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

class CustomTabsLauncher(private val context: Context) {

    @Suppress("DEPRECATION")
    fun openUrl(url: String) {
        // With a null package list the library picks among installed Custom Tabs browsers; the
        // result can be null, and setPackage(null) then leaves the intent unrestricted.
        val packageName = CustomTabsClient.getPackageName(context, null)

        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .build()

        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
        customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
