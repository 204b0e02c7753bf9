/*
 * Configures and starts the Adjust attribution SDK at application start, taking the app token and
 * environment from string resources. A default tracker from resources is set only when the
 * platform reports the package as preinstalled. The Braze device id is attached as a global
 * partner parameter before the SDK starts. Activity pause and resume are then forwarded to Adjust
 * through registered lifecycle callbacks.
 */
package app.bootstrap2

import android.app.Activity
import android.app.Application
import app.bootstrap.ApplicationStarter
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.braze.Braze
import com.solvovo.passenger.android.R
import presentation.base.ActivityCallbacks

open class AdjustBootstrap : ApplicationStarter {

    override fun start(application: Application) {
        val appToken = application.getString(R.string.adjust_api_key)
        val environment = application.getString(R.string.adjust_environment)
        val config = AdjustConfig(application, appToken, environment)

        val packageName = application.packageName
        if (isMiuiPreinstalled(packageName)) {
            config.setDefaultTracker(application.getString(R.string.adjust_default_xiaomi_tracker))
        }

        val inappId = Braze.getInstance(application).deviceId

        Adjust.addGlobalPartnerParameter("braze_device_id", inappId)
        Adjust.initSdk(config)
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Looks the platform check up by reflection. If the class or method is absent, or the result
     * is not a Boolean, the Throwable is caught and false is returned.
     */
    fun isMiuiPreinstalled(packageName: String): Boolean {
        return try {
            Class.forName("miui.os.MiuiInit")
                .getMethod("isPreinstalledPAIPackage", String::class.java)
                .invoke(null, packageName) as Boolean
        } catch (t: Throwable) {
            false
        }
    }

    inner class AdjustLifecycleCallbacks : ActivityCallbacks {
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }
    }
}
