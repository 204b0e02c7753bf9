package authenticator

import android.view.View

/**
 * A login method's view on a sign-in screen that moves into the next screen as a shared element:
 * the view and the transition name both screens give it.
 */
interface JourneyBridgeComponent {
    fun sharedView(): View
    fun transitionName(): String
}
