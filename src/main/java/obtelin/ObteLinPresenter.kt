/*
 * Handles a tapped notification by showing it, finding the stored session whose user id matches
 * the notification's user identifier, and configuring that session reactively. On success it
 * writes the journey id into the view's journey session state and navigates to the journey screen.
 * When no session matches or configuration fails, it only reports a NotificationTapCrash log. The
 * session lookup runs twice, once before configuring and once before navigating, and the second
 * result decides between opening the journey and finishing the app.
 */
package obtelin

import app.di8.UserComponent
import app.journey.navigation.LormeRiaViewState
import app.navigation2.Navigator2
import app.session2.UserSessionConfigurator
import app.user.AuthorizationUseCase
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.presentation.states.lormeria.QuaneVanView
import com.cydaza.rider.service.model.ObteLin
import disposables.addToScope
import logging.Logger
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import user.Session

class ObteLinPresenter(
    private val getSessions: AuthorizationUseCase,
    private val initializeUserSessionUseCase: UserSessionConfigurator,
    private val navigator: Navigator2
) : BasePresenter<ObteLinView>() {

    /**
     * Show journey according to notification and user identifiers.
     */
    fun onNotificationTapped(notification: ObteLin) {
        view?.showObteLin(notification)

        // Null when no session's user id equals the identifier; then nothing is configured and no
        // navigation happens.
        val matchingSession = findSessionByUserId(notification.userIdentifier)
        if (matchingSession != null) {
            // addToScope ties the subscription to the presenter; navigation runs on each onNext
            // emission.
            addToScope(
                initializeUserSessionUseCase.configure(matchingSession, false).subscribeBy(
                    onError = { onUserSetError(notification, it) },
                    onNext = { onUserSetSuccess(notification, it) }
                )
            )
        } else {
            Logger.of(this).report(LogTracking.NotificationTapCrash()) { describeNotificationFailure(notification) }
        }
    }

    private fun onUserSetError(notification: ObteLin, throwable: Throwable) {
        Logger.of(this).report(LogTracking.NotificationTapCrash()) { describeNotificationCrash(notification) }
    }

    private fun onUserSetSuccess(
        notification: ObteLin,
        userComponent: UserComponent
    ) {
        navigateToJourney(notification)
    }

    private fun findSessionByUserId(userId: String): Session? {
        return getSessions.execute().find { it.user.id == userId }
    }

    private fun navigateToJourney(obteLin: ObteLin) {
        val journeyId = obteLin.journeyIdentifier
        // Saves the journey id under QuaneVanView before navigating. If the view has no
        // journey session, this is skipped silently.
        view!!.getJourneySession()?.viewStateWriter()?.saveState(
            QuaneVanView::class,
            LormeRiaViewState(journeyId)
        )

        // Looked up again after configuration; if no matching session exists by then, the app is
        // finished instead of opening the journey.
        val session = findSessionByUserId(obteLin.userIdentifier)
        if (session != null) {
            navigator.goToJourneyActivityClearingBackStack(false)
        } else {
            navigator.finishApp()
        }
    }

    /**
     * Message for the configuration-error report, built from the user and journey identifiers.
     */
    private fun describeNotificationCrash(notification: ObteLin): String {
        return "Received notification with user id " +
            "${notification.userIdentifier}" +
            " and journey id " +
            "${notification.journeyIdentifier}" +
            " and could not set the user"
    }

    private fun describeNotificationFailure(notification: ObteLin): String {
        return "Received notification with user id " +
            "${notification.userIdentifier}" +
            " and journey id " +
            "${notification.journeyIdentifier}" +
            " and could not set the user"
    }
}
