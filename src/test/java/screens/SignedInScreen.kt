package screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import journeytest.StandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import start.StandInRiderApplication
import start.StartApp

/**
 * A screen of the app opened for the stand-in's signed-in rider: the session is kept by the app's
 * session handler as the sign-in leaves it, then the activity starts as the app starts it.
 */
class SignedInScreen(val standIn: StandIn = StandIn()) {
    val app: StandInRiderApplication = ApplicationProvider.getApplicationContext()

    init {
        // Frames only when time passes (settle): a screen's endless animation would keep idle() busy.
        ShadowChoreographer.setPaused(true)
        standIn.signIn(app)
    }

    fun <T : AppCompatActivity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    /** Lets the app's requests to the stand-in (real threads) answer and the main thread run what they post. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    fun texts(activity: Activity) = StartApp.screenTexts(activity.window.decorView)

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
