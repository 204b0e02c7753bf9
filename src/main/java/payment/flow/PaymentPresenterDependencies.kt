/*
 * Gives implementers a ready-made trackProfileStep once they supply the tracking use case and a
 * scheduler. The step is sent as a PAYMENT_METHOD flow event only when shouldTrack is true.
 */
package payment.flow

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import domain.profileverification.ProfileVerificationEvent
import domain.profileverification.ProfileVerificationStep
import domain.profileverification.ProfileVerificationStepEvent
import domain.profileverification.TrackProfileVerificationEventUseCase
import rxextensions.ignoreDisposable

interface PaymentPresenterDependencies {

  fun getTrackProfileVerificationEventUseCase(): TrackProfileVerificationEventUseCase
  fun getThreadScheduler(): SchedulersProvider

  fun trackProfileStep(step: ProfileVerificationStep, shouldTrack: Boolean) {
    if (!shouldTrack) return
    val trackEventCompletable = getTrackProfileVerificationEventUseCase().execute(
      ProfileVerificationStepEvent(
        ProfileVerificationEvent.ProfileVerificationFlow.PAYMENT_METHOD,
        step
      )
    )
    // Subscribes with no handlers and discards the disposable, so the event cannot be cancelled
    // and its outcome is never observed.
    trackEventCompletable.applyCompletableScheduler(getThreadScheduler()).subscribe().ignoreDisposable()
  }
}
