/*
 * Holds the enrollment dialog's state and runs the enrollment. The initial state is built from
 * today's formatted day and `false`. `updateDeadline` replaces the date text and validity from the
 * fragment's deadline. `enroll` runs the use case and emits `Enrolled` on completion.
 */
package appdistribution.enrollment

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.view.formatDayOfWeek
import enrollment.AppDistributionEnrollmentEvent
import enrollment.AppDistributionEnrollmentUiState
import logging.logger
import io.reactivex.rxkotlin.subscribeBy
import usecase.EnrollOnAppDistribution
import viewmodel.BaseViewModel
import java.util.Date

class AppDistributionEnrollmentViewModel(
    private val enrollOnAppDistribution: EnrollOnAppDistribution,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<AppDistributionEnrollmentUiState, AppDistributionEnrollmentEvent>(
    AppDistributionEnrollmentUiState(formatDayOfWeek(Date()), false)
) {
    /**
     * Runs the use case on the provider's schedulers. The subscription is added to the
     * disposables, so it is released with the view model. Errors are only logged, and no event is
     * sent for them.
     */
    fun enroll() {
        enrollOnAppDistribution.execute()
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onError = ::onEnrollError,
                onComplete = ::sendEnrolledEvent,
            )
            .addToDisposables()
    }

    private fun onEnrollError(throwable: Throwable) {
        logger(this).error { "Error enrolling on app distribution" }
    }

    private fun sendEnrolledEvent() {
        sendEvent(AppDistributionEnrollmentEvent.Enrolled)
    }

    fun updateDeadline(deadline: Long) {
        val deadlineText = formatDayOfWeek(Date(deadline))
        // This is a strict comparison, so a deadline equal to the current millisecond counts as
        // not valid. For example, a deadline one day ahead gives `true`, and one an hour ago gives
        // `false`.
        val isValid = deadline > Date().time
        setState(
            state
                .withDeadline(
                    dateText = deadlineText,
                    isValid = isValid,
                )
        )
    }
}
