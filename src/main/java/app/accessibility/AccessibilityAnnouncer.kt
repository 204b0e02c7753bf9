/*
 * Sends text announcements through the platform accessibility manager, holding the context only
 * weakly. announce sends a TYPE_ANNOUNCEMENT event with the text only when isAvailable holds; each
 * call looks the manager up again, and a collected context or a service that is not an
 * AccessibilityManager yields null, so nothing is sent.
 */
package app.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import java.lang.ref.WeakReference
import javax.inject.Inject

internal class AccessibilityAnnouncer @Inject constructor(context: Context) : Announcer {
    private val contextRef: WeakReference<Context> = WeakReference(context)

    override fun announce(text: String) {
        if (isAvailable()) {
            val event = AccessibilityEvent.obtain().apply {
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                this.text.add(text)
            }

            getAccessibilityManager()?.sendAccessibilityEvent(event)
        }
    }

    override fun isAvailable(): Boolean = getAccessibilityManager()?.isEnabled ?: false

    fun getAccessibilityManager() = contextRef.get()
        ?.run { getSystemService(Context.ACCESSIBILITY_SERVICE) }
        ?.let { it as? AccessibilityManager }
}
