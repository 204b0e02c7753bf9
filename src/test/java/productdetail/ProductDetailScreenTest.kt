package productdetail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.state.ServiceType
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.presentation.product.ProductDetailActivity
import components.price.PriceBreakdown
import dialogs2.DynamicBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * A checkout's product detail (the surge info), opened as FlowNavigator.goToProductDetail opens
 * it: the vehicle's name, price breakdown, disclaimer and payment method show; a concept's info
 * icon opens its explanation, and the cross closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ProductDetailScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun showsTheProductsPriceAndExplainsASurchargeThenCloses() {
        val vehicle = VehicleDetail(
            name = "Cydaza Taxi",
            description = "Up to 4 seats",
            imageUrl = null,
            serviceType = ServiceType.Standard,
            priceBreakdown = listOf(
                PriceBreakdown("Base fare", "10.00 €", false, PriceBreakdown.Style.Primary, null),
                PriceBreakdown("High demand", "2.00 €", false, PriceBreakdown.Style.Featured, "Prices rise when many riders ask at once"),
                PriceBreakdown("Total", "12.00 €", true, PriceBreakdown.Style.Primary, null),
            ),
            priceDisclaimer = "Tolls are not included",
            carbonNeutralText = "This journey is carbon neutral",
        )
        rider.app.getOrCreateCurrentUserComponent()!!.viewStateWriter().saveState(
            ProductDetailKey::class,
            ProductDetailEvent(vehicle, null, PaymentMethodInfo("pm-1", "spreedly", "Visa •••• 4242", ""), null, "Recommended", null)
        )

        val screen = rider.open(ProductDetailActivity::class.java)
        ShadowLooper.idleMainLooper()

        compose.onNodeWithText("Cydaza Taxi").assertExists()
        compose.onNodeWithText("Up to 4 seats").assertExists()
        compose.onNodeWithText("12.00 €").assertExists()
        compose.onNodeWithText("Tolls are not included").assertExists()
        compose.onNodeWithText("Visa •••• 4242").assertExists()
        compose.onNodeWithText("Recommended").assertExists()

        compose.onNodeWithContentDescription("High demand").performClick()
        ShadowLooper.idleMainLooper()
        val explanation = screen.supportFragmentManager.findFragmentByTag(DynamicBottomSheetFragment::class.java.name)
        assertTrue(explanation is DynamicBottomSheetFragment && explanation.requireDialog().isShowing)

        compose.onNodeWithContentDescription(screen.getString(com.solvovo.passenger.android.R.string.accessibilitylabel_close)).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
