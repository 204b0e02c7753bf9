package testing

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.RiderApplication
import journeytest.StandIn
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * A rider of the backend stand-in signed in on the app (start.StandInRiderApplication) through
 * [StandIn.signIn], so screens open with the rider's user graph as they do after a sign-in.
 */
class SignedInRider(standIn: StandIn = StandIn()) {
    val app: RiderApplication = ApplicationProvider.getApplicationContext()
    val backend = standIn.backend
    val user = standIn.user

    init {
        redispatchComposeUi()
        standIn.signIn(app)
    }

    /**
     * Compose's UI dispatcher (AndroidUiDispatcher.Main, which also applies state set outside
     * composition and runs the screens' recompositions) is one per JVM, and it posts its callback
     * only while none is pending. A former test that ended with it posted had it dropped with that
     * test's looper, and the dispatcher ran nothing more: it is posted again, as its dispatch posts it.
     */
    private fun redispatchComposeUi() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        Handler(Looper.getMainLooper()).post(callback as Runnable)
        dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Destroys the screens opened and signs the rider's graph out as the app does, so none of
     * their work (animations, subscriptions) runs on into later tests.
     */
    fun close() {
        opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        RiderApplication.clearUsers(app)
        app.appComponent.getAppUserResource().run { getCurrentUser()?.let(::removeUser); setCurrentUser(null) }
    }

    fun <A : Activity> open(activity: Class<A>): A = Robolectric.buildActivity(activity).also { opened += it }.setup().get()

    /** Opens the [activity] that [from] starts, as the system does (Robolectric only records the start). */
    fun <A : Activity> follow(from: Activity, activity: Class<A>): A {
        var intent: Intent? = null
        waitUntil(30_000) {
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }
            intent != null
        }
        return Robolectric.buildActivity(activity, intent).also { opened += it }.setup().get()
    }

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
