package testing

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.RiderApplication
import journeytest.StandIn
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A rider of the backend stand-in signed in on the app (start.StandInRiderApplication) through
 * [StandIn.signIn], so screens open with the rider's user graph as they do after a sign-in.
 */
class SignedInRider(standIn: StandIn = StandIn()) {
    val app: RiderApplication = ApplicationProvider.getApplicationContext()
    val backend = standIn.backend
    val user = standIn.user

    init {
        standIn.signIn(app)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Destroys the screens opened and signs the rider's graph out as the app does, so none of
     * their work (animations, subscriptions) runs on into later tests.
     */
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        RiderApplication.clearUsers(app)
        app.appComponent.getAppUserResource().run { getCurrentUser()?.let(::removeUser); setCurrentUser(null) }
    }

    fun <A : Activity> open(activity: Class<A>): A = Robolectric.buildActivity(activity).also { opened += it }.setup().get()

    /** Runs the main looper, a frame at a time, until [done] holds (the app's answers come on other threads). */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
