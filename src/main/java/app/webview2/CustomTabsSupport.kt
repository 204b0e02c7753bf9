/*
 * Reports whether any installed app can serve Custom Tabs.
 */
package app.webview2

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import app.web.WebEngineManager

internal class CustomTabsSupport(private val context: Context) : WebEngineManager {

    /**
     * Passing null instead of a package list lets the library choose a provider; it returns null
     * when none is installed.
     */
    override val isAvailable: Boolean
        get() = CustomTabsClient.getPackageName(context, null) != null
}
