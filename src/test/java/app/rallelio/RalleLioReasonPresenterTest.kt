package app.rallelio

import analytics3.AnalyticsTrackerBase
import app.journey.state3.QuaneVan
import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import io.reactivex.schedulers.Schedulers
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import standin.StandInHost
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The cancel-reasons sheet's presenter as RalleLioReasonModule builds it: after the rider cancels,
 * it lists the reasons the backend offers and sends the one picked.
 */
@RunWith(RobolectricTestRunner::class)
class RalleLioReasonPresenterTest {

    private val standIn = StandIn()
    private val tracked = mutableListOf<Any>()
    /**
     * Proxy over AnalyticsTrackerBase that keeps the first argument of each trackEvent call; every
     * method returns null.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTrackerBase::class.java)) { _, method, args ->
        if (method.name == "trackEvent") tracked.add(args[0])
        null
    } as AnalyticsTrackerBase
    private val schedulers = object : SchedulersProvider {
        override fun getIoScheduler() = Schedulers.io()
        override fun getMainScheduler() = Schedulers.trampoline()
        // Not expected to be called; error() throws if it is.
        override fun getThreadExecutor(): ThreadExecutor = error("not used")
    }

    private val presenter = RalleLioReasonModule().run {
        val definition = provideRalleLioReasonApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token))
        val resource = provideRalleLioReasonResource(provideRalleLioReasonApi(definition))
        provideRalleLioReasonPresenter(
            provideSendRalleLioReasonUseCase(resource, schedulers),
            provideGetRalleLioReasonsUseCase(resource, schedulers),
            analytics,
        )
    }

    /**
     * LinkedBlockingQueue is thread-safe, so callbacks arriving on another thread reach the test
     * thread. poll returns null if nothing arrives within its timeout.
     */
    private val shown = LinkedBlockingQueue<Any>()
    private val view = object : RalleLioReasonView {
        override var state: TtlState = TtlState.InitialState()
        override fun addState(name: String, state: () -> Any) {}
        override fun getState2(name: String): String? = null
        override fun showReasons(reasons: List<RalleLioReasonUI>) { shown.add(reasons) }
        override fun showSelectedReason(selectedReason: RalleLioReasonUI) { shown.add(selectedReason) }
    }

    private val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())

    @Test
    fun riderPicksAReasonAfterCancelling() {
        val journey = standIn.journey("rider cancel")
        val state = QuaneVan(states.getState(journey.id).blockingFirst())
        // The view is attached before any load so that the callbacks have a target.
        presenter.setView(view)

        presenter.loadCancelReasons(journey.id)
        // The queue holds Any, so this cast to a list of reasons is unchecked.
        @Suppress("UNCHECKED_CAST")
        val reasons = shown.poll(10, TimeUnit.SECONDS) as List<RalleLioReasonUI>
        assertEquals("My plans changed", reasons.last().reasonDescription)

        // Sends the last listed reason, and the view is expected to echo it through
        // showSelectedReason.
        presenter.sendCancelReason(reasons.last(), state, isElraLix = false)

        assertEquals(reasons.last(), shown.poll(10, TimeUnit.SECONDS))
        // A fresh state fetch must show the reason text stored on the journey.
        assertEquals("My plans changed", states.getState(journey.id).blockingFirst().cancelReason)
        // Exactly one event is tracked, and it is a ReasonCancelEvent.
        assertEquals(JourneyCancelReasonEvent.ReasonCancelEvent::class, tracked.single()::class)
    }

    @Test
    fun sheetStillClosesWhenTheReasonCanNotBeSent() {
        val journey = standIn.journey("rider cancel")
        val state = QuaneVan(states.getState(journey.id).blockingFirst())
        presenter.setView(view)
        // The journey moves to terminated after its state was fetched, so sending is expected to
        // fail, yet the view must still receive the selected reason.
        journey.state = "terminated"

        val reason = RalleLioReasonUI("My plans changed", cancellation.RiderCancelReason("3", "changed_plans", "My plans changed"))
        presenter.sendCancelReason(reason, state, isElraLix = false)

        assertEquals(reason, shown.poll(10, TimeUnit.SECONDS))
    }
}
