package cancelreasonapi

import com.cydaza.rider.data.cancel.RalleLioReasonApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import journey.JourneyOperation
import journey.QuaneVanUpdateData
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import clock.SystemClock2

/** The rider cancels, is offered the cancel reasons and sends one (RalleLioReasonModule's API client). */
@RunWith(RobolectricTestRunner::class)
class RalleLioReasonApiImplTest {

    private val standIn = StandIn()
    private val reasons = RalleLioReasonApiImpl(standIn.service(RalleLioReasonApiDefinition::class))
    private val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())

    @Test
    fun cancelledJourneyOffersReasonsAndKeepsThePickedOne() {
        val journey = standIn.journey("hired", "driver-x")
        states.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.CANCEL)).blockingAwait()

        val offered = reasons.getCancelReasons(journey.id).blockingFirst()
        val driverRequested = offered.first { it.key == "driver_requested" }
        reasons.sendCancelReason(driverRequested, journey.id).blockingAwait()

        assertEquals(driverRequested.description, states.getState(journey.id).blockingFirst().cancelReason)
    }

    @Test
    fun reasonsAreOnlyOfferedForACancelledJourney() {
        val journey = standIn.journey("hired", "driver-x")

        val error = reasons.getCancelReasons(journey.id).test().await().errors().single()

        assertEquals(409, (error as HttpException).code())
    }
}
