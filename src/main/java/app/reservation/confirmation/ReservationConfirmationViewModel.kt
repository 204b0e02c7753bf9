/*
 * Builds the state for the reservation confirmation dialog. start tracks a view event and then
 * calls load. load reads the ReservationConfirmationData stored under
 * ReservationConfirmationDestination; if there is none, the content state becomes Dismissed. With
 * data, it checks whether the priority pass benefit is available and runs that Single on the
 * provided schedulers. It then fills the Data state with the formatted titles, subtitle, stops and
 * the optional benefit.
 */
package app.reservation.confirmation

import analytics3.AnalyticsTrackerBase
import app.loyalty2.LoyaltyBenefitAvailability
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.viewstate.ViewStateReader
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.solvovo.passenger.android.R
import disposables.addTo
import app.util.isNotNull
import logging.logger
import reservationmodel.ConfirmationInfo
import reservationmodel.ReservationConfirmationData
import reservationmodel.ReservationConfirmationState
import resources.ResourceProvider
import io.reactivex.rxkotlin.subscribeBy
import viewmodel.BaseViewModel

internal class ReservationConfirmationViewModel(
    private val viewStateLoader: ViewStateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider,
    private val isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<ReservationConfirmationState, Any>(ReservationConfirmationState()) {

    fun start() {
        analyticsService.trackEvent(ReservationInformationEvent.ReservationInformationViewEvent())
        load()
    }

    private fun load() {
        val data = viewStateLoader.consumeState<ReservationConfirmationData>(ReservationConfirmationDestination::class)
        if (data != null) {
            isLoyaltyBenefitEnabled.isBenefitAvailable(LoyaltyBenefit.PRIORITY_PASS)
                .onErrorReturnItem(false)
                // The benefit is shown only when it is enabled and the first stop has a meeting point
                .map { enabled -> enabled && data.reservation.stops.firstOrNull()?.meetingPoint.isNotNull() }
                .applySingleScheduler(threadScheduler)
                .subscribeBy({ logger().error { "Error loading reservation confirmation" } }) { enabled ->
                    val confirmationInfo = ConfirmationInfo.from(data.reservation)
                    setState {
                        it.copy(
                            ReservationConfirmationState.ContentState.Data(
                                greetingTitle = resourcesProvider.getString(R.string.booking_confirmation_greeting, confirmationInfo.greetingName),
                                dialogTitle = resourcesProvider.getString(R.string.booking_confirmation_title, confirmationInfo.title ?: ""),
                                dialogSubtitle = confirmationInfo.subtitle,
                                stops = confirmationInfo.stops,
                                loyaltyBenefit = LoyaltyBenefit.PRIORITY_PASS.takeIf { enabled }
                            )
                        )
                    }
                }.addTo(disposables)
        } else {
            setState { it.copy(ReservationConfirmationState.ContentState.Dismissed) }
        }
    }
}
