/*
 * Forwards push tokens to every injected provider from two sources. One is the token returned by
 * the use case at start, and the other is each later NEW_PUSH_TOKEN event on the session bus. Both
 * subscriptions are passed to keepAlive and are not disposed here.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import app.session.SessionEvent
import app.session.SessionEventType
import app.session.SessionEventsBus
import disposables.DisposableExtensions
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import push.ResourcesProvider
import push.GetPushTokenUseCase

class PushTokenBootstrap(
    private val getPushTokenUseCase: GetPushTokenUseCase,
    private val tokenAwareEntities: Set<@JvmSuppressWildcards ResourcesProvider>,
    private val notificationCenter: SessionEventsBus
) : ApplicationStarter {

    companion object {
        private fun dispatchToken(pushTokenBootstrap: PushTokenBootstrap, optional: Optional<String>) {
            // An empty Optional dispatches nothing, while a present token goes to each provider in
            // set iteration order.
            optional.getOrNull()?.let { token ->
                pushTokenBootstrap.tokenAwareEntities.forEach { entity ->
                    entity.onTokenReceived(token)
                }
            }
        }

        private fun dispatchNewToken(pushTokenBootstrap: PushTokenBootstrap, event: SessionEvent.NewPushToken) {
            pushTokenBootstrap.tokenAwareEntities.forEach { entity ->
                entity.onTokenReceived(event.token)
            }
        }
    }

    override fun start(application: Application) {
        val subscription = getPushTokenUseCase.execute().subscribe { dispatchToken(this, it) }
        DisposableExtensions.keepAlive(subscription)
        val disposable = notificationCenter.eventsOfType(SessionEventType.NEW_PUSH_TOKEN).ofType(SessionEvent.NewPushToken::class.java).subscribe {
            dispatchNewToken(this, it)
        }
        DisposableExtensions.keepAlive(disposable)
    }
}
