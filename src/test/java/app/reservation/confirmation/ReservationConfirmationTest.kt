package app.reservation.confirmation

import app.di.LoyaltyModule
import app.presentation.viewmodels.ViewModelModule
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.journey.Product
import com.cydaza.rider.domain.state.Stop
import journey.JourneyBookingType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reservationmodel.ReservationConfirmationData
import reservationmodel.ReservationConfirmationState.ContentState
import resources.AndroidResourceProvider
import settings.DefaultGetRemoteSettingsUseCase
import settings.RemoteSettingKey
import settings.RemoteSettings
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.util.Date

/**
 * A reserved journey is created: the confirmation dialog's view model (as ViewModelModule builds it)
 * greets the rider with the vehicle booked and the stops; a silver rider has no priority pass.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class ReservationConfirmationTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    private fun stop(name: String, type: String) = Stop(name, null, Point(40.4, -3.7), null, type = type, route = null, meetingPoint = null)

    @Test
    fun aBookedReservationIsConfirmedWithItsVehicleAndStops() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val settings = DefaultGetRemoteSettingsUseCase(object : RemoteSettings {
            override fun isEnabled(key: RemoteSettingKey) = key == RemoteSettingKey.LOYALTY_PROGRAM_ENABLED
        })
        val loyalty = LoyaltyModule().run { provideLoyaltyGate(provideLoyaltyAvailability(user.loyaltyService(), settings), user.loyaltyService()) }
        val analytics = RecordingAnalytics()
        val reservation = Journey(
            "r-1", listOf(stop("Calle Mayor 1", Stop.Type.PICK_UP), stop("Airport T4", Stop.Type.DROP_OFF)), "Ana",
            startType = JourneyBookingType.RESERVED, startAt = Date(), regionId = "madrid", product = Product("Comfort"),
        )
        // As FlowNavigator.showJourneyDialog publishes it when the reserved journey is created.
        user.viewStateWriter().saveState(ReservationConfirmationDestination::class, ReservationConfirmationData(reservation))

        val viewModel = ViewModelModule().provideViewModel(
            user.viewStateReader(), analytics, AndroidResourceProvider(rider.app), loyalty, TrampolineSchedulers
        ) as ReservationConfirmationViewModel
        viewModel.start()
        rider.waitUntil(60_000) { viewModel.state.contentState !is ContentState.Loading }

        val shown = viewModel.state.contentState as ContentState.Data
        assertEquals("Hi Ana,", shown.greetingTitle)
        assertEquals("your Comfort is booked", shown.dialogTitle)
        assertEquals(listOf("Calle Mayor 1", "Airport T4"), shown.stops)
        assertNull(shown.loyaltyBenefit)
        assertEquals(listOf("app-journey_checkout_reservation_information_view"), analytics.events.map { it.name })
    }
}
