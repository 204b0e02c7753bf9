package start

import app.di.factories.AppBuildModule
import app.di.factories.AppModule
import app.di8.DaggerAppComponent
import appbuild.AppBuildResource
import cache.CacheDatabase
import com.cydaza.rider.RiderApplication
import com.google.firebase.FirebaseApp
import standin.StandInHost

/**
 * The app as installed on a debug device whose hosts setting (the admin hosts screen) selects the
 * backend stand-in: the stand-in is started and selected before the app starts, and the debug
 * build lets the environment take the selected host.
 */
open class StandInRiderApplication : RiderApplication() {

    /** The build the app runs as: a debug build of the store's variant. */
    protected open val build: AppBuildResource get() = StandInHost.debugBuild

    override fun onCreate() {
        // Each test is a fresh install, but the app's cache database is a static that would stay
        // open on the first test's install (its hosts, configuration, sign-in state): this install opens its own.
        CacheDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        StandInHost.select(this)
        // On a phone Firebase's init provider starts it before the application; Robolectric runs
        // no provider, so the device does it here.
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }

    override fun buildAppComponent() = DaggerAppComponent.builder()
        .appModule(AppModule(this))
        .appBuildModule(object : AppBuildModule() {
            override fun provideAppBuildResource(): AppBuildResource = build
        })
        .build()
}
