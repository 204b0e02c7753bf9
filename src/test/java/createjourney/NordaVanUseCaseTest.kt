/*
 * Builds a journey creator through NordaVanModule from parts of the signed-in user and app
 * components, with an auction resource on the user's API client and a JourneyStops that passes
 * stops through unchanged. setUp prices the pickup and drop-off through the estimate service and
 * writes a NordaVanUI with a checkout state into the user's nordaVanUIResource, which
 * createJourney(null) then reads. The tests check the POSTs this rider sent to the journeys
 * endpoint, the backend's state and AuctionHandlers.completed. The last test builds the checkout's
 * view with dynamic proxies for the parts it does not use and collects its events while journey
 * creation fails.
 */
package createjourney

import app.journey.state2.NavigationSource
import app.state.ServiceType
import app.journey3.JourneyStops
import app.journey5.NordaVanEvent
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import auction.AuctionModule
import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition
import com.cydaza.rider.domain.auction.AuctionBid
import com.cydaza.rider.domain.auction.AuctionConfig
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.cydaza.rider.payments.gpay.injector.GPayNetworkModule
import com.cydaza.rider.presentation.states.injector.NordaVanModule
import estimate.api.JourneyEstimationRequest
import gpay.GPayApiDefinition
import io.reactivex.Observable
import journey.checkout.CheckoutEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import metrics.SendMetricUseCase
import journey.JourneyBookingType
import journey.JourneyInterruption
import journey.JourneyPaymentInfo
import journey.NordaVan
import nk.toPaymentMethodView
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rider.state.PointApiModel
import rider.state.StopApiModel
import start.StandInRiderApplication
import stubserver.AuctionHandlers
import stubserver.JourneyStateHandlers
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * Requesting the journey set up through the journey creator the home's NordaVanModule builds (the
 * checks before the request, the request, the auction of a bid), over the signed-in graph, and
 * through the checkout's creation view that calls it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class NordaVanUseCaseTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    private val app = rider.app.appComponent
    /**
     * The setup resource the creator reads from and clears; tests write currentModel into it
     * directly.
     */
    private val setup = user.nordaVanUIResource()

    private val pickup = Stop("Pickup", "Gran Via 1", Point(40.4203, -3.7058), null, type = Stop.PICK_UP, route = null, meetingPoint = null)
    private val dropOff = Stop("Museum", "Paseo del Prado 8", Point(40.4138, -3.6921), null, type = Stop.DROP_OFF, route = null, meetingPoint = null)

    /** The stops of the set-up journey as they stand (the build has no stop lookup yet). */
    private val stops = object : JourneyStops {
        // Returns the set-up stops as they are, and nothing from the stop stream or lookup.
        override fun resolveJourneyStops(nordaVanUI: NordaVanUI) = Observable.just(nordaVanUI.stops)
        override fun resolveStopStream(pointStream: Observable<Point>) = Observable.empty<result.Result2<Throwable, Stop>>()
        override fun findStop(locationIdentifier: String) = Observable.empty<Stop>()
    }

    /**
     * Each call builds a new creator and auction resource from the current components.
     */
    private fun creator() = NordaVanModule().run {
        val auctions = AuctionModule().run {
            provideAuctionResource(provideAuctionApi(provideAuctionApiDefinition(app.getEnvironment(), user.apiClient())), user.eventCounterResource())
        }
        provideNordaVanUseCase(
            user.getJourneyResource(), setup, stops, provideIdGenerator(), provideNationalIdUseCase(user.userRepository()),
            user.userRepository(), app.getClock(), app.getRemoteSettingsUseCase(),
            GPayNetworkModule().provideGPayResource(standIn.service(GPayApiDefinition::class)),
            provideAdminFlagUseCase(app.getAdminFlagResource() as admin.AdminFlagResource), auctions,
        )
    }

    private fun payByCard() = user.userRepository().run {
        // Gives the stored user a valid card "card-1" as current payment method, the check that
        // aRiderWithoutAWayToPay leaves undone.
        saveUser(getUser()!!.copy(currentPaymentMethodId = "card-1", userPaymentMethod = UserPaymentMethod("card-1", "card", "valid")))
    }

    /** The route priced by the stand-in, with the product the rider picked, set up to be requested. */
    private fun setUp(withBid: Long? = null) {
        // Both stops are sent as bare points to the estimate service; the first product priced
        // becomes the chosen one.
        val request = JourneyEstimationRequest("group-1", "standard", null, listOf(pickup, dropOff).map { StopApiModel(point = PointApiModel(it.point.latitude, it.point.longitude)) }, null, "", false, null, null)
        val estimated = standIn.service(JourneyEstimateApiDefinition::class).requestEstimationV3(request, null, true, false)
            .blockingFirst().data.toDomain(app.getClock()).products.first()
        // With a bid, an AuctionConfig is added so the product counts as an auction product.
        val product = if (withBid == null) estimated else estimated.copy(auctionConfig = AuctionConfig(1200, 900, 2000, 50, "EUR"))
        val checkout = NordaVanEvent.Checkout(productList = listOf(product), selectedProduct = product)
        // The bid is stored on the checkout under the product's group and id.
        withBid?.let { checkout.putAuctionPrice(product.groupId!!, product.id, it) }
        // Only the checkout screen state is set; createJourney(null) builds the request from this
        // model.
        setup.currentModel = NordaVanUI(
            origin = NordaVanUILocation(stop = pickup),
            destination = NordaVanUILocation(stop = dropOff),
            builderScreenStates = mapOf(NavigationSource.Journey.Builder.Checkout to checkout),
        )
    }

    /** The journey requests this rider sent. */
    private fun createdJourneyRequests() =
        standIn.server.received.filter { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") && it.bearer() == standIn.token }

    /**
     * A proxy whose every method returns null; it implements only interfaces, and any call
     * returning a primitive would fail on unboxing.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @After
    fun close() = rider.close()

    @Test
    fun theJourneySetUpIsCreatedOnTheServerAndTheSetupStartsAgain() {
        payByCard()
        setUp()

        // Null means the journey is built from the setup model.
        val journey = creator().createJourney(null).blockingFirst()

        assertEquals("hire", standIn.backend.journeys.getValue(journey.id).state)
        assertEquals(listOf(40.4203 to -3.7058, 40.4138 to -3.6921),
            JourneyStateHandlers.details.getValue(journey.id).stops.map { it.latitude to it.longitude })
        val sent = createdJourneyRequests().single().json()
        // The vehicle type comes from the priced product and the payment method from the card
        // saved by payByCard.
        assertEquals("lite" to "card-1", sent.get("vehicle_type_id").asString to sent.get("payment_method_id").asString)
        // A successful creation clears the setup, leaving no origin.
        assertEquals(null, setup.currentModel.origin)
        // Without a bid no auction is completed for the journey.
        assertEquals(false, journey.id in AuctionHandlers.completed)
    }

    @Test
    fun aBidForAnAuctionProductIsSentAndItsAuctionCompleted() {
        payByCard()
        setUp(withBid = 1500)

        val journey = creator().createJourney(null).blockingFirst()

        val bid = createdJourneyRequests().single().json().getAsJsonObject("bid")
        // The bid travels with its amount in minor units and the config's currency.
        assertEquals(1500L to "EUR", bid.get("amount").asLong to bid.get("currency").asString)
        // Completion is waited for, since it is checked only as it arrives.
        rider.waitUntil { journey.id in AuctionHandlers.completed }
    }

    @Test
    fun aJourneyBuiltBeforeWithABidHasTheAuctionOfItsOwnIdCompleted() {
        payByCard()
        // A journey already built, with its own random id and a bid, bypassing the setup model.
        val built = NordaVan(UUID.randomUUID().toString(), JourneyBookingType.ASAP, null, "lite", "group-1", 0, listOf(pickup, dropOff),
            null, null, emptyList(), JourneyPaymentInfo(journeyPaymentMethod = user.userRepository().getUser()!!.toPaymentMethodView()),
            ServiceType.Standard, false, null, null, AuctionBid(1500, "EUR"), false)

        val journey = creator().createJourney(built).blockingFirst()

        // The creator keeps the given id, and the auction is completed under it.
        assertEquals(built.id, journey.id)
        rider.waitUntil { journey.id in AuctionHandlers.completed }
    }

    @Test
    fun aRiderWithoutAWayToPayIsStoppedBeforeTheRequest() {
        // No card is saved, so the payment check refuses before anything is sent.
        setUp()

        // The interruption arrives as the cause of the thrown error.
        val error = runCatching { creator().createJourney(null).blockingFirst() }.exceptionOrNull()?.cause

        assertTrue(error is JourneyInterruption.JourneyCompletedInterruption)
        assertEquals(emptyList<Any>(), createdJourneyRequests())
        // The refused request leaves the setup as it was.
        assertEquals(pickup, setup.currentModel.origin?.stop)
    }

    @Test
    fun theCheckoutTellsTheRiderWhenNoVehicleTypeIsChosen() {
        payByCard()
        // No checkout state, so no vehicle type is chosen.
        setup.currentModel = NordaVanUI(origin = NordaVanUILocation(stop = pickup), destination = NordaVanUILocation(stop = dropOff))
        // Only the settings, actions, state use case, NordaVanUI, analytics, creator, environment,
        // schedulers and metrics are real; every other parameter is an unused proxy.
        val checkout = journey.checkout.NordaVanModule().provideNordaVanView(
            unused(), app.getRemoteSettingsUseCase(), unused(), user.nordaVanActions(),
            NordaVanModule().provideQuaneVanUseCase(TrampolineSchedulers, user.cyveZoRepository()), unused(), user.getNordaVanUI(),
            unused(), unused(), RecordingAnalytics(), creator(), app.getEnvironment(), unused(), unused(), unused(),
            TrampolineSchedulers, unused(), unused(), SendMetricUseCase(user.metricsManager()),
        )

        val shown = runBlocking {
            // UNDISPATCHED starts collecting before proceedCreateJourney runs, so neither of the
            // two events is missed.
            val events = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { checkout.events.take(2).toList() } }
            checkout.proceedCreateJourney()
            events.await()
        }

        // The sheet's message, and the failed creation itself (in either order).
        assertEquals(true, CheckoutEvent.NoVehicleTypeCreationError in shown)
        // Apart from the sheet's message, exactly one event remains, a NordaVanError carrying a
        // JourneyWaitingInterruption.
        assertTrue((shown - CheckoutEvent.NoVehicleTypeCreationError).single().let { it is CheckoutEvent.NordaVanError && it.error is JourneyInterruption.JourneyWaitingInterruption })
        // The failed checkout sends no journey request.
        assertEquals(emptyList<Any>(), createdJourneyRequests())
    }
}
