/*
 * Works out what a panic request should do for a journey and emits the result as a PanicAction.
 * sendSms asks the panic button use case for a result and maps it either to opening an SMS app or
 * to showing contact details for the authorities. Only the SMS case also sends a remote emergency
 * event; that send is fire and forget, and its errors are only logged.
 */
package app.panic

import analytics3.AnalyticsTrackerBase
import app.analytics5.CydazaAnalyticsEvent as RemoteAnalyticsEvent
import app.analytics5.CydazaAnalyticsSender as SendRemoteAnalyticsEventUseCase
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.ui.TextResource
import app.user.CurrentUserUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import com.solvovo.passenger.android.R
import app.rx.retain
import logging.Logger
import panicaction.PanicButtonActionUseCase as GetPanicButtonActionUseCase
import panicbutton.PanicButtonActionResult
import rx.completeObservable
import rx.nextObservable
import renveno.RenveNoAnalyticsEvent
import java.util.Date

internal class PanicActionHandlerImpl(
    private val getPanicButtonActionUseCase: GetPanicButtonActionUseCase,
    private val sendCydazaAnalyticsEventUseCase: SendRemoteAnalyticsEventUseCase,
    private val getUserUseCase: CurrentUserUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider
) : PanicActionHandler {

    override fun sendSms(journeyId: String): Observable<PanicAction> {
        // Tracked as soon as sendSms is called, before and regardless of any subscription, so the
        // tap is counted even if nothing subscribes.
        analyticsService.trackEvent(RenveNoAnalyticsEvent.CallTapEvent())
        // The body runs once per subscription, so each subscriber queries the use case again and
        // may send another emergency event.
        return Observable.create<PanicAction> { emitter ->
            val actionAvailable = getPanicButtonActionUseCase.execute()
            // With no result the stream completes without emitting, so subscribers get no action.
            if (actionAvailable == null) {
                emitter.completeObservable()
                return@create
            }
            val action = when (actionAvailable) {
                is PanicButtonActionResult.Available -> {
                    // Sent on its own subscription, so the action below is emitted without waiting
                    // for the event to be delivered.
                    trackEvent(
                        event = RemoteAnalyticsEvent.CallEmergenciesEvent(
                            journeyId,
                            Date(),
                            getUserUseCase.getCurrentUser().id
                        )
                    )
                    // Pairs the sos_sms_body string resource with the result's smsBodyArgs.
                    PanicAction.OpenSmsApp(
                        actionAvailable.phoneNumber(),
                        TextResource(R.string.sos_sms_body to actionAvailable.smsBodyArgs)
                    )
                }
                is PanicButtonActionResult.Unavailable -> PanicAction.ShowContactAuthoritiesInfo(
                    actionAvailable.phoneNumber(),
                )
            }
            emitter.nextObservable(action)
            emitter.completeObservable()
        }.applyObservableScheduler(threadScheduler)
    }

    /**
     * Subscribes to the send on the provided schedulers and logs either failure or success. Errors
     * never reach the stream returned by sendSms.
     */
    private fun trackEvent(event: RemoteAnalyticsEvent) {
        sendCydazaAnalyticsEventUseCase.sendEventDirect(event)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                { exception ->
                    Logger.forObject(this).error(exception) { "There was an error sending Acme event ${exception.localizedMessage}" }
                },
                {
                    Logger.forObject(this).info { "Acme event ${event.name} sent successfully" }
                }
            )
            .retain()
    }
}
