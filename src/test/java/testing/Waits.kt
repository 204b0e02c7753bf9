package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper and the app's request threads run until [found] gives a value; [detail] adds to the timeout's message. */
fun <T> waitFor(what: String, detail: () -> String = { "" }, found: () -> T?): T {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        found()?.let { return it }
        Thread.sleep(20)
    }
    error("Timed out waiting for $what${detail()}")
}

/** The first shown view of [type] in this view's tree. */
fun <V : View> View.find(type: Class<V>): V? = when {
    type.isInstance(this) && isShown -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
    else -> null
}
