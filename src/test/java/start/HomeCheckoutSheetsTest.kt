/*
 * Exercises the home screen's shared-vehicle checkout and stop confirmation presenters against the
 * backend SignedInRider starts, without their fragments' UI. Each test takes a presenter from the
 * launched LormeRiaActivity via findPresenter and attaches a hand-written view that records only
 * what the test waits on. It then calls the presenter in a fixed order. The checkout test books a
 * free scooter by choosing "accept_tos" on a terms booking error. The stop test books and starts a
 * ride through the user component, saves the view state the sheet reads, then presses stop. Both
 * wait on the backend's assetJourneys map and keep their view strongly reachable to the end.
 */
package start

import android.content.Context
import app.googlepay.GPayResult
import app.map.MapPoint
import app.mivevel.AccessibilityViewModel
import app.mivevel.MibeNixStopConfirmationFragment
import app.mivevel.MiveVelConfirmationView
import app.mivevel.MiveVelConfirmationViewState
import app.mivevel.MiveVelSource
import app.ui.TextResource
import advertising.Advertisement
import booking.AssetReference
import booking.BookRequest
import booking.BookingError
import bottomsheet.ButtonStyle
import com.cydaza.movo.domain.configuration.AssetHint
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.android.gms.maps.model.LatLng
import dralaria.DralaRiaUI
import erroractions.ActionButton
import erroractions.ActionRequested
import errormodel.ErrorModel
import journeyui.Journey2
import mibenix.checkout.MibeNixCheckoutFragment
import mibenix.checkout.MibeNixCheckoutPresenter
import mibenix.checkout.MibeNixCheckoutState
import mibenix.checkout.MibeNixCheckoutView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.TtlState
import ride.commands.RideCommand
import stubserver.AssetSharingHandlers
import testing.SignedInRider
import java.lang.ref.Reference

/**
 * The home's shared-vehicle checkout and stop confirmation sheets (the checkout part): each finds its
 * presenter in the home's component and does its job against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeCheckoutSheetsTest {

    /**
     * Initialised before home, so the rider is already signed in when the app is launched from its
     * icon.
     */
    private val rider = SignedInRider()
    private val home = StartApp.launchFromIcon() as LormeRiaActivity
    /** The user graph the home opened on. */
    private val user = rider.app.getOrCreateCurrentUserComponent()!!

    /**
     * Each call adds a scooter with a fresh id to the backend's assets, so the asset searches
     * around the point and the bookings find it.
     */
    private fun freeScooter() = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.418, -3.702, 80)
        .also { rider.backend.assets.add(it) }

    @After
    fun close() = rider.close()

    @Test
    fun theCheckoutSheetsAcceptTermsActionBooksTheVehicle() {
        val scooter = freeScooter()
        val presenter = home.findPresenter(MibeNixCheckoutFragment::class.java) as MibeNixCheckoutPresenter
        // Every state the presenter renders is appended here, and the test polls the last one.
        val rendered = mutableListOf<MibeNixCheckoutState>()
        // Every member except getContext and render is a no-op, because the test checks outcomes
        // on the backend rather than on the view.
        val view = object : MibeNixCheckoutView {
            override var state: TtlState = TtlState.EmptyState()
            override fun getContext(): Context = home
            override fun render(state: MibeNixCheckoutState) { rendered += state }
            override fun close() = Unit
            override fun showAssetInfo() = Unit
            override fun showRoute(origin: Point, assetLocation: Point) = Unit
            override fun findAsset(reference: String, onAssetFound: (mibenix.asset.Asset) -> Unit, onAssetNotFound: () -> Unit) = Unit
            override fun showRegions(regions: List<ASRegion>) = Unit
            override fun showLoader() = Unit
            override fun showError() = Unit
            override fun moveMapTo(mapPoint: MapPoint, animated: Boolean) = Unit
            override fun resumeMap() = Unit
            override fun hideLoading() = Unit
            override fun showBookingError(bookingError: BookingError.BookingErrorAction) = Unit
            override fun showBookingFailure(bookingError: BookingError.BookingErrorAction) = Unit
            override fun dismissLoading() = Unit
            override fun onPaymentResult(result: GPayResult) = Unit
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        }
        // The presenter holds its view weakly (a screen holds it in the app): kept here until the end.
        presenter.setView(view)
        // A terms error whose single action button has id "accept_tos", tied to this scooter's id
        // and the Movo provider. onErrorActionSelected later picks that same id.
        val error = BookingError.BookingErrorAction(
            ErrorModel(ActionRequested(listOf(ActionButton("accept_tos", "Accept", ButtonStyle.PRIMARY)), "Terms", null, "tos"), "tos"),
            AssetReference(scooter.id, "scooter", AssetProvider.Movo)
        )

        // The rider taps the free scooter near them on the map.
        presenter.loadAvailableAssetsAround(Point(40.417, -3.703))
        // The search point lies next to the scooter's coordinates, and the wait holds until the
        // latest render lists available assets.
        rider.waitUntil(60_000) { rendered.lastOrNull()?.availableAssets?.isNotEmpty() == true }
        // Selects the scooter as a map marker by its own coordinates and id.
        presenter.onDralaRiaClicked(DralaRiaUI(LatLng(scooter.latitude, scooter.longitude), scooter.id, null, asset.AssetType.SCOOTER, AssetProvider.Movo))
        presenter.onStart()
        // Choosing the accept action on the terms error is the step that leads to the booking the
        // next lines wait for.
        presenter.onErrorActionSelected(error, "accept_tos")

        rider.waitUntil(60_000) { rider.backend.assetJourneys.values.any { it.asset.id == scooter.id } }
        // Compares a list, so a second journey for this scooter, or one for another user, fails
        // the test.
        assertEquals(listOf(rider.user.id), rider.backend.assetJourneys.values.filter { it.asset.id == scooter.id }.map { it.userId })
        presenter.onDestroy()
        // Keeps the weakly held view reachable up to here, so garbage collection cannot clear it
        // during the waits.
        Reference.reachabilityFence(view)
    }

    @Test
    fun theStopConfirmationSheetEndsTheRide() {
        val scooter = freeScooter()
        val journeys = user.cyveZoRepository()
        // Books and then starts the ride synchronously through the user component's repository, so
        // the journey exists and is running before the sheet appears.
        journeys.bookAsset(BookRequest(scooter.id, null)).blockingAwait()
        // Throws if the repository kept no current journey after booking.
        val id = journeys.currentAsState()!!.id
        journeys.performAction(id, RideCommand.START).blockingAwait()
        // What the journey navigator keeps for the sheet when it shows NavigationSource.MibeNix.State.Stop.
        val configuration = user.mibeNixConfigurationSource().getConfiguration(Point(40.417, -3.703)).blockingFirst()
        // Saved under the view's class before viewWillAppear, so the presenter finds a running
        // journey with its configuration when it appears.
        user.viewStateWriter().saveState(MiveVelConfirmationView::class,
            MiveVelConfirmationViewState(Journey2(journeys.currentAsState()!!, configuration), MiveVelSource.RUNNING))
        // Records the showActions and hideActions calls, in order.
        val shown = mutableListOf<String>()
        val presenter = home.findPresenter(MibeNixStopConfirmationFragment::class.java) as AccessibilityViewModel
        val view = object : MiveVelConfirmationView {
            override var state: TtlState = TtlState.EmptyState()
            override fun showOutOfZoneDialog(onPositive: () -> Unit) = Unit
            override fun hideActions() { shown += "actions hidden" }
            override fun hideOpenTrunkProgress() = Unit
            override fun showActions() { shown += "actions" }
            override fun showJourneyHeader(image: String?, title: String?, subtitle: String?, actionText: String?) = Unit
            override fun showConfirmationDialog(title: TextResource, description: TextResource, onPositive: () -> Unit, onNegative: () -> Unit) = Unit
            override fun showAdvertisement(advertisement: Advertisement?) = Unit
            override fun hideSpinner() = Unit
            override fun showOutOfZoneActionButton(icon: Int, onPositive: () -> Unit, moreInfoResId: Int, onMoreInfo: () -> Unit) = Unit
            override fun showMibeNixJourney(mibeNixJourneyUI: Journey2) = Unit
            override fun setLoading(isLoading: Boolean) = Unit
            override fun setIconVisible(isVisible: Boolean) = Unit
            override fun resetPanel() = Unit
            override fun showPrelockedHint(assetHint: AssetHint) = Unit
            override fun showTip(tip: TextResource) = Unit
            override fun hideOutOfZoneTip() = Unit
            override fun hideLoading() = Unit
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        }
        // The presenter holds its view weakly (a screen holds it in the app): kept here until the end.
        presenter.setView(view)
        presenter.viewWillAppear()
        // The sheet is ready once showActions has been called, and pressing stop only after that
        // follows the order the screen uses.
        rider.waitUntil(60_000) { "actions" in shown }

        presenter.onStopPressed()

        // getValue throws if the backend lost the journey. The wait holds until the journey's
        // state reads "stopped".
        rider.waitUntil(60_000) { rider.backend.assetJourneys.getValue(id).state == "stopped" }
        // The presenter is told the view disappears before the fence releases the view.
        presenter.viewWillDisappear()
        Reference.reachabilityFence(view)
    }
}
