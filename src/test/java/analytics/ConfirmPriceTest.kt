package analytics

import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.journey5.CancelReason
import app.journey5.NordaVanEvent
import app.journey5.NordaVanUILocation
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import journey.JourneyEventDelegate
import journey.checkout.NordaVanView
import journey3.ErrorFStreamAdapter
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.lang.reflect.Proxy

/**
 * The estimate expired while demand rose: the confirm-price sheet shows why the price changed and
 * the new price; confirming it requests the journey at that price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class ConfirmPriceTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theRiderSeesTheNewPriceAndConfirmsIt() {
        val rider = SignedInRider()
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val setup = user.nordaVanActions()
        val pickup = Stop("Gran Via 1", null, Point(40.4203, -3.7058), null, type = null, route = null, meetingPoint = null)
        setup.updateNordaVanUI(
            user.getNordaVanUI().value.copy(
                origin = NordaVanUILocation(stop = pickup),
                builderScreenStates = mapOf(
                    NavigationSource.Journey.Builder.Checkout to NordaVanEvent.Checkout(
                        estimationFormattedPrice = "14,50 €", estimationPrice = 1450, estimationCurrencyCode = "EUR",
                    ),
                ),
            ),
        )
        setup.setCancelReason(CancelReason.EXPIRED_AND_SURGE)
        val userChecks = mutableListOf<Any?>()
        val creation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NordaVanView::class.java)) { _, method, args ->
            when (method.name) {
                "setUserCheck" -> userChecks.add(args[0])
                "getEvents" -> emptyFlow<Any>()
            }
            null
        } as NordaVanView
        val analytics = RecordingAnalytics()
        val presenter = CreateJourneyPresenter(
            user.getNordaVanUI(),
            setup,
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) = Unit
            },
            unused(),
            creation,
            unused(),
            rider.app.appComponent.getResourceProvider(),
            user.journeyRefreshUseCase(),
            unused(),
            ErrorFStreamAdapter(JourneyEventDelegate()),
            user.resultStateReader(),
            analytics,
            TrampolineSchedulers,
            unused(),
            user.errorBranchStreamSource(),
        )

        presenter.trackPriceInfo()
        presenter.initialize()
        presenter.onResumed()
        val shown = presenter.state
        assertEquals(rider.app.getString(R.string.confirm_price_expired_surge_title) to "14,50 €", shown.title to shown.subtitle)

        presenter.confirmPriceChange()
        assertEquals(listOf<Any?>(true), userChecks)
        assertEquals(true, presenter.state.isLoading)
        assertEquals(NavigationSource.Journey.Builder.ConfirmPrice, user.getNordaVanUI().value.currentBuilderScreen)
        assertEquals(
            listOf("app-confirm_price_view", "app-confirm_price_order_tap"),
            analytics.events.map { it.name },
        )
        rider.close()
    }
}
