/*
 * Configures Braze twice at start, first with a null configuration and then with one that enables
 * location collection, and registers the Braze activity lifecycle listener afterwards.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig

open class BrazeBootstrap : ApplicationStarter {

    override fun start(application: Application) {
        Braze.configure(application, null)
        val brazeConfig = BrazeConfig.Builder()
            .setIsLocationCollectionEnabled(true)
            .build()

        Braze.configure(application, brazeConfig)
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }
}
