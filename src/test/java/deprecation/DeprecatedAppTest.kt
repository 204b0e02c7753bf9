package deprecation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.deprecation.DeprecationActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.StubServer
import java.time.Duration

/**
 * A server that no longer accepts the app answers its requests 412: PreconditionFailedInterceptor ->
 * store.Store -> DeprecationBootstrap starts DeprecationActivity. The splash may still route on to
 * the login after it, so the test looks among the activities the launch started, not where it lands.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DeprecatedAppTest {

    private val backend = StubServer.running!!.state
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val created = mutableListOf<Activity>()

    @After
    fun close() = backend.retiredApps.clear()

    @Test
    fun aRetiredAppOpensTheUpdateScreen() {
        // Only the signed-out (public) client sends X-App-Name: a fresh install.
        backend.retiredApps += "com.example.passenger.android"
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { created += activity }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })

        StartApp.launchFromIcon()
        val end = System.currentTimeMillis() + 30_000
        while (created.none { it is DeprecationActivity } && System.currentTimeMillis() < end) {
            // Started after the launch stopped following: opened here as the system would.
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == DeprecationActivity::class.java.name }
                ?.let { Robolectric.buildActivity(DeprecationActivity::class.java, it).setup() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }

        val screen = created.first { it is DeprecationActivity }
        val texts = StartApp.screenTexts(screen.window.decorView)
        assertTrue(texts.toString(), "Update the app" in texts && "Update" in texts)
    }
}
