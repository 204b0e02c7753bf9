/*
 * Drives the vouchers screen through the app's links on a signed-in rider. Each test then checks
 * the backend's discounts for that user or the texts the screen shows. openFromLink settles the
 * signed-in screen, opens the promotions link and returns the VouchersActivity it opened. Codes
 * are typed into the form and sent by clicking buttons by view id. screen.settle is called between
 * steps so each step's work is done before the next view lookup or assertion.
 */
package vouchers

import com.cydaza.rider.presentation.customviews.BrandButton
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.vouchers.VouchersActivity
import com.solvovo.passenger.android.R
import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import discountmodel.VoucherRequest
import journeytest.awaitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.SignedInScreen
import start.StandInRiderApplication
import start.StartApp

/** Vouchers, opened from the promotions link: the rider's vouchers are listed; a promo code added on the screen, or handed on by a home link (AppLinkVoucherHandler), reaches the server; a refused one shows the server's reason. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class VouchersScreenTest {

    /**
     * Lazy, so each test's SignedInScreen is created on first use within that test.
     */
    private val screen by lazy { SignedInScreen() }

    /** The vouchers as the app's promotions link opens them (over the home), for the signed-in rider. */
    private fun openFromLink(): VouchersActivity {
        screen.settle()
        StartApp.launchFromLink("cydaza://rider/promotions")
        return StartApp.opened(VouchersActivity::class.java)
    }

    @Test
    fun aPromoCodeTypedOnTheScreenIsClaimed() {
        val activity = openFromLink()

        // addButton is clicked and the screen settled before the code field is looked up and
        // filled.
        activity.findViewById<BrandButton>(R.id.addButton)!!.performClick()
        screen.settle()
        // Leading space and lower case: the single discount stored must still be promo-welcome5.
        activity.findViewById<FormEditTextField>(R.id.codeInputText)!!.setText(" welcome5")
        activity.findViewById<BrandButton>(R.id.addCodeButton)!!.performClick()
        screen.settle()

        // The backend holds discounts per user id; exactly one, with this id, must exist after the
        // claim.
        assertEquals(listOf("promo-welcome5"), screen.standIn.backend.discounts[screen.standIn.user.id]!!.map { it.id })
    }

    @Test
    fun aCodeTheServerDoesNotHoldShowsItsReason() {
        val activity = openFromLink()

        activity.findViewById<BrandButton>(R.id.addButton)!!.performClick()
        screen.settle()
        activity.findViewById<FormEditTextField>(R.id.codeInputText)!!.setText("nope")
        // No settle after this click; awaitText waits for the message to appear.
        activity.findViewById<BrandButton>(R.id.addCodeButton)!!.performClick()

        // The message shows the code in upper case ("nope" becomes NOPE) and must stand in place
        // of any raw HTTP error text.
        val texts = activity.awaitText("The code NOPE does not exist")
        assertTrue(texts.any { "The code NOPE does not exist" in it })
        assertFalse(texts.any { "HTTP" in it })
    }

    @Test
    fun aHomeLinkWithAPromoCodeClaimsIt() {
        screen.settle()

        // The home link carries the code as a promocode query parameter; the vouchers screen is
        // never opened, yet the code must reach the backend.
        StartApp.launchFromLink("cydaza://home?promocode=welcome5")
        screen.settle()

        assertEquals(listOf("promo-welcome5"), screen.standIn.backend.discounts[screen.standIn.user.id]!!.map { it.id })
    }

    @Test
    fun theRidersVouchersAreListed() {
        // The voucher is claimed through the discounts API before the screen opens, so the list
        // has something to load.
        screen.standIn.service(DiscountsApiDefinition::class).claimDiscount(VoucherRequest("welcome5")).blockingAwait()

        val texts = openFromLink().awaitText("5 € off")

        // Filtering keeps screen order, so the title must come before its two details.
        assertEquals(listOf("5 € off", "One ride", "Minimum fare 8 €"), texts.filter { it in setOf("5 € off", "One ride", "Minimum fare 8 €") })
        assertFalse(texts.any { "went wrong" in it })
    }
}
