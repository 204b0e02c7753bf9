/*
 * Builds the paused-journey view model by hand over a paused journey on the backend. The journey's
 * state is fetched through the public state API into a FallbackStateHolder. The driver chat view
 * model is assembled from SupportModule and SupportEventModule, with a navigator on a bare host
 * activity. Ads and the panic handler are objects that do nothing or emit nothing. Every effect
 * the view model sends is collected into a list from the model's own scope. Each test calls
 * showSheet before acting, and close() stops tracking before the host and the rider are torn down.
 */
package journey.paused

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertisement.Advertisement
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.ads2.AdTriggerEvent
import app.di.usecase.SupportModule
import app.journey.JourneyEvent
import app.journey.state3.QuaneVan
import app.journey.state4.JourneyEffect
import app.navigation2.ActivityNavigator2
import app.panic.PanicAction
import app.panic.PanicActionHandler
import app.state2.FallbackStateHolder
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl
import com.cydaza.rider.presentation.states.injector.SupportEventModule
import io.reactivex.Observable
import journeytest.StandIn
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.AndroidResourceProvider
import rider.state.RHStateRepository
import scheduling.RxTicker
import serialization.StateEncoderImpl
import standin.StandInHost
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers

/**
 * The driver paused the journey: the paused sheet's view model (PausedFragment's) over the rider's paused journey on
 * the stand-in, with the driver chat as SupportModule builds it. The sheet's map actions need the home's map, so the
 * view model is driven as the home's slider drives it: tracking started when the sheet is created, resumed when bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class JourneyPausedViewModelTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    /**
     * The driver name gets a fresh backend id, so each test's journey has its own driver.
     */
    private val journey = standIn.journey("paused", "driver-${standIn.backend.newId()}")
    private val graph = rider.app.getOrCreateCurrentUserComponent()!!
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    /**
     * Filled by the collector launched on the view model, in the order the effects are sent.
     */
    private val effects = mutableListOf<JourneyEffect>()

    /** No ad is served for the paused journey. */
    private object NoAds : AdBannerStore {
        override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
        override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
        override fun observeState() = emptyFlow<BannerState>()
        override fun clear() = Unit
        override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
    }

    /** The panic button's handler has no implementation in the build yet; these jobs do not reach it. */
    private object NoPanic : PanicActionHandler {
        /**
         * Observable.empty completes without emitting, so an SMS request yields no panic action.
         */
        override fun sendSms(journeyId: String) = Observable.empty<PanicAction>()
    }

    private val paused = run {
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        // The state is fetched once, blocking on the first emission, and placed in the holder
        // before the view model is built, so the model starts with the journey already present.
        val holder = FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) }
        val navigator = ActivityNavigator2(host.get(), graph.getAppLinkSaver(), graph.getViewStateStore())
        val chat = SupportModule().provideSupportViewModel(
            SupportEventModule().run {
                provideSupportEventUseCase(
                    provideSupportEventResource(provideSupportEventApi(provideSupportEventApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token)))),
                    TrampolineSchedulers,
                )
            },
            graph.chatRoomCreator(),
            graph.chatActions(),
            ContactDriverNavigatorImpl(navigator),
            RecordingAnalytics(),
            TrampolineSchedulers,
        )
        JourneyPausedViewModel(
            holder, graph.actionReader(), RecordingAnalytics(), RxTicker(TrampolineSchedulers), AndroidResourceProvider(rider.app),
            chat, NoAds, NoPanic, SmsSender(navigator),
        ).also { vm -> vm.viewModelScope.launch { vm.events.collect { effects += it } } }
    }

    /**
     * Order matters: tracking starts first, as when the sheet is created, and onResumed follows,
     * as when the sheet is bound.
     */
    private fun showSheet() {
        paused.startJourneyTracking()
        paused.onResumed()
    }

    @After
    fun close() {
        paused.stopTracking()
        host.pause().stop().destroy()
        rider.close()
    }

    @Test
    fun contactingTheDriverOpensTheJourneysChat() {
        showSheet()
        // A lambda, so each call looks the chat room up again; the room is not there right after
        // showSheet, so the test waits for it before the click.
        val room = { graph.getHermesClient().findChatRoom(journey.id) }
        rider.waitUntil { room() != null }

        paused.handleEvent(JourneyEvent.ContactDriverClicked)

        assertTrue(room()!!.isOpenRequested)
    }
}
