package testing

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import user.Session
import java.time.Duration

/**
 * A rider of the backend stand-in signed in on the app (start.StandInRiderApplication): the
 * session the sign-in leaves is handed to the app's SessionHandler, so screens open with the
 * rider's user graph as they do after a sign-in.
 */
class SignedInRider {
    val app: RiderApplication = ApplicationProvider.getApplicationContext()
    val server = StubServer.running!!
    val backend = server.state
    val user = backend.newId().let { id -> backend.createUser("Ana", "ana-$id@mail.test", "+34", "6${id.hashCode().toString().takeLast(8)}") }
    val token = backend.openSession(user).accessToken

    init {
        app.appComponent.getSessionHandler().handleSession(Session(
            DomainUser(user.id, user.name, user.surname, user.email, PhoneNumber(user.mobileCountryCode, user.mobileNumber)),
            OAuthAuthorization("Bearer", token, null, OAuthAuthorization.Version.V2),
        ))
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
    fun waitUntil(timeoutMs: Long = 5_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
