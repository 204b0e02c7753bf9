/*
 * Gives push handling access to RiderApplication's per-user components and journey state.
 * ensureAuthorized creates a user component only when both a stored user and an authorization
 * exist. fetchStateUpdate and retrieveCurrentJourney dereference that component with !!, so they
 * need it to exist first. State fetching is gated by the FETCH_STATE_WHEN_PUSH remote setting. All
 * subscriptions are registered with track(), and their results and errors are discarded.
 */
package app.journey.notification

import android.app.Application
import logging.logger as loggerFor
import app.reactive.track
import settings.RemoteSettingKey
import settings.RemoteSettings
import app.state.JourneyRepository
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.domain.user.DomainUser

class PushStateUpdateHandler(
    application: Application
) {
    /**
     * Construction throws ClassCastException unless the application is a RiderApplication.
     */
    private val riderApplication = application as RiderApplication

    fun getAuthorization(userIdentifier: String): OAuthAuthorization? {
        return riderApplication.appComponent.getAppAuthorizationResource().get(userIdentifier)
    }

    fun getUser(userIdentifier: String): DomainUser? {
        return riderApplication.appComponent.getAppUserRepository().get(userIdentifier)
    }

    /**
     * The callback gets only the first journey id, and take(1) then ends the subscription. On an
     * error or an empty source, the callback is never invoked.
     */
    fun retrieveCurrentJourney(userId: String, onCurrentJourneyRetrieved: (String) -> Unit) {
        riderApplication.getUserComponent(userId)!!.journeyIdSource()
            .execute()
            .take(1)
            .subscribeBy(::ignoreError, onNext = onCurrentJourneyRetrieved)
            .track()
    }

    /**
     * Returns true at once when a component already exists. Otherwise it returns true only after
     * creating one from the stored user and authorization. If either is missing, it returns false
     * and logs warnings.
     */
    fun ensureAuthorized(userIdentifier: String): Boolean {
        if (hasUser(userIdentifier)) return true

        val authorization = getAuthorization(userIdentifier)
        val user = getUser(userIdentifier)

        return if (user != null && authorization != null) {
            val userAuthorization = getAuthorization(user.id)!!
            riderApplication.getOrCreateUserComponent(user, userAuthorization)
            true
        } else {
            if (user != null) {
                loggerFor(this@PushStateUpdateHandler).warn { userMissingMessage(user) }
            }
            if (authorization != null) {
                loggerFor(this@PushStateUpdateHandler).warn { userNoAuthMessage(user) }
            }
            false
        }
    }

    fun hasUser(userIdentifier: String): Boolean {
        return riderApplication.getUserComponent(userIdentifier) != null
    }

    fun isSessionActive(): Boolean {
        return riderApplication.isReady
    }

    /**
     * Acts only on journeys the repository already holds a state for. If the flag is off, flatMap
     * turns it into an IllegalStateException that ignoreStateError swallows, so observeState is
     * never subscribed to.
     */
    fun fetchStateUpdate(userId: String, journeyId: String) {
        val userComponent = riderApplication.getUserComponent(userId)!!
        val remoteSettings = riderApplication.appComponent.getRemoteSettings()
        val schedulers = riderApplication.appComponent.getSchedulersProvider()
        val journeyRepository = userComponent.journeyRepository()

        if (journeyRepository.getStateById(journeyId) != null) {
            Observable.fromCallable {
                remoteSettings.fetchStateWhenPush()
            }.flatMap {
                fetchStateIfEnabled(journeyRepository, journeyId, it)
            }.applyObservableScheduler(schedulers)
            .subscribeBy(::ignoreStateError, onNext = ::ignoreState)
            .track()
        }
    }

    /**
     * Returns false when no component exists for userId. Otherwise it compares that component with
     * the one returned for the current user.
     */
    fun isCurrentUser(userId: String): Boolean {
        val userComponent = riderApplication.getUserComponent(userId) ?: return false
        return userComponent == riderApplication.getOrCreateCurrentUserComponent()
    }

    private fun ignoreState(rHState: RHState) {
    }

    private fun ignoreStateError(error: Throwable) {
    }

    private fun ignoreError(error: Throwable) {
    }

    private fun userMissingMessage(user: DomainUser): String {
        return "User does not exists -> ${user.id}"
    }

    private fun userNoAuthMessage(user: DomainUser?): String {
        return "User does not have auth -> ${user?.id}"
    }

    private fun RemoteSettings.fetchStateWhenPush(): Boolean {
        return isEnabled(RemoteSettingKey.FETCH_STATE_WHEN_PUSH)
    }

    private fun fetchStateIfEnabled(
        repository: JourneyRepository,
        journeyId: String,
        enable: Boolean
    ): ObservableSource<RHState> {
        if (enable) {
            return repository.observeState(journeyId)
        } else {
            return Observable.error(IllegalStateException("feature flag is disabled"))
        }
    }
}
