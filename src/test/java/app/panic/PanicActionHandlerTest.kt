package app.panic

import adsdependencies.AdsDependenciesModule
import app.state.ContactChannel
import app.state2.FallbackStateHolder
import app.journey.state3.QuaneVan
import app.user.CurrentUserInteractor
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.state.ShowPanicButtonStateActionConfiguration
import com.cydaza.rider.domain.state.StateActions
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import panicaction.PanicButtonActionUseCase
import panicbutton.GetPanicButtonActionUseCase
import panicbutton.di.PanicButtonModule
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers

/**
 * The rider's SOS on a journey (the safety kit's and the journey sheets' emergency contact), through
 * PanicActionHandlerImpl as PanicButtonModule builds it over the signed-in graph: the journey's panic
 * button configuration decides between texting the emergency number and showing it to call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class PanicActionHandlerTest {

    private val standIn = StandIn()
    /**
     * Kotlin runs property initialisers in order, so standIn exists before SignedInRider receives
     * it.
     */
    private val rider = SignedInRider(standIn)
    /**
     * Collects the events sent through the app-side analytics interface, apart from the events the
     * server receives, so a test can check both.
     */
    private val analytics = RecordingAnalytics()

    /**
     * JUnit 4 builds a new instance for each test method, and closing here releases what that
     * instance's SignedInRider opened.
     */
    @After
    fun close() = rider.close()

    private fun handlerOn(journey: QuaneVan): PanicActionHandler {
        // The !! fails the test at once if no current user component exists.
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        // The same holder goes to both GetPanicButtonActionUseCase and PanicButtonActionUseCase,
        // so both read the journey passed to clearState.
        val shown = FallbackStateHolder().apply { clearState(journey) }
        // The arguments are, in order: the action use case, a server analytics sender built from
        // the user's environment and API client, the current-user interactor, the recording
        // analytics and the trampoline schedulers.
        return PanicButtonModule().providePanicButtonAction(
            PanicButtonActionUseCase(GetPanicButtonActionUseCase(shown, SystemClock2()), shown, rider.app),
            AdsDependenciesModule().run { provideCydazaAnalyticsSender(provideCydazaAnalyticsApi(user.getEnvironment(), user.apiClient()), user.getSchedulersProvider()) },
            CurrentUserInteractor(TrampolineSchedulers, rider.app.appComponent.getAppUserResource(), user.userRepository()),
            analytics,
            TrampolineSchedulers,
        )
    }

    /** The server's analytics events about this journey (the stand-in is shared by the tests). */
    private fun reportsOf(journey: QuaneVan) = rider.backend.analyticsEvents.filter { "\"journeyId\":\"${journey.journeyId}\"" in it.second }

    /**
     * Fetches the stored journey's state through the public state API and wraps it in QuaneVan. It
     * then replaces the actions with a panic configuration whose number is 112 and whose channel
     * and carriers come from the caller, with the remaining arguments null or false.
     */
    private fun hiredJourney(method: ContactChannel, carriers: List<String>?): QuaneVan {
        val stored = standIn.journey("hired", "driver-1")
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        return QuaneVan(states.getState(stored.id).blockingFirst())
            .copy(actions = StateActions(ShowPanicButtonStateActionConfiguration("112", method, null, null, false, carriers)))
    }

    @Test
    fun theSosTextsTheEmergencyNumberWithTheRideAndReportsItToTheServer() {
        val journey = hiredJourney(ContactChannel.SMS, carriers = null)

        // single() fails if zero or several actions are emitted, and the cast fails if the one
        // action is of another type.
        val action = handlerOn(journey).sendSms(journey.journeyId).toList().blockingGet().single() as PanicAction.OpenSmsApp

        assertEquals("112", action.phoneNumber)
        // The body is resolved against the app's resources and must contain both the plate and the
        // driver's name taken from the fetched journey.
        val text = action.body.resolve(rider.app)
        assertTrue(text, text.contains(journey.driver!!.plate!!) && text.contains(journey.driver!!.name))
        // The server report arrives asynchronously, so the test polls for up to 30 seconds before
        // reading it.
        rider.waitUntil(timeoutMs = 30_000) { reportsOf(journey).isNotEmpty() }
        val (name, data) = reportsOf(journey).single()
        assertEquals("CALL_EMERGENCIES", name)
        assertTrue(data, data.contains("\"userId\":\"${standIn.user.id}\""))
        // Exactly one local event is expected: the safety-kit call tap.
        assertEquals(listOf("app-journey_safety_kit_call_tap"), analytics.events.map { it.name })
    }

    @Test
    fun whenTheRidersCarrierTakesNoEmergencySmsTheNumberIsOfferedToCallAndNothingIsReported() {
        // Per the test name, this carrier list does not include the rider's carrier.
        val journey = hiredJourney(ContactChannel.SMS, carriers = listOf("99999"))

        val actions = handlerOn(journey).sendSms(journey.journeyId).toList().blockingGet()

        assertEquals(listOf(PanicAction.ShowContactAuthoritiesInfo("112")), actions)
        Thread.sleep(500)
        assertEquals(emptyList<Pair<String, String>>(), reportsOf(journey))
    }

    @Test
    fun anEmptyListOfCarriersTakesTheEmergencySmsOfAnyCarrier() {
        // An empty list, unlike the non-matching list above, still yields the SMS action.
        val journey = hiredJourney(ContactChannel.SMS, carriers = emptyList())

        val action = handlerOn(journey).sendSms(journey.journeyId).toList().blockingGet().single()

        assertTrue(action.toString(), action is PanicAction.OpenSmsApp && action.phoneNumber == "112")
    }
}
