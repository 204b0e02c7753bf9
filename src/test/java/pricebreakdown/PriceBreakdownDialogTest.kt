package pricebreakdown

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import components.price.PriceBreakdown
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PriceBreakdownDialogTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsEachConceptWithItsPriceAndClosesFromTheCross() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.solvovo.passenger.android.R.style.AppTheme)
        val data = PriceBreakdownData(
            "Your fare",
            persistentListOf(
                PriceBreakdown("Base fare", "12.00 €", false, PriceBreakdown.Style.Primary, null),
                PriceBreakdown("Promo", "-2.00 €", false, PriceBreakdown.Style.Discount, "WELCOME"),
                PriceBreakdown("Total", "10.00 €", true, PriceBreakdown.Style.Primary, null),
            ),
        )
        val dialog = PriceBreakdownDialog.newInstance(data)

        dialog.show(activity.supportFragmentManager, "price_breakdown")
        ShadowLooper.idleMainLooper()

        compose.onNodeWithText("Your fare").assertExists()
        compose.onNodeWithText("Base fare").assertExists()
        compose.onNodeWithText("-2.00 €").assertExists()
        compose.onNodeWithText("WELCOME").assertExists()
        compose.onNodeWithText("10.00 €").assertExists()
        assertTrue(dialog.requireDialog().isShowing)
        compose.onNodeWithContentDescription("Close").performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }
}
