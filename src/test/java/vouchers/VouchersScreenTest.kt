package vouchers

import com.cydaza.rider.presentation.customviews.BrandButton
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.vouchers.VouchersActivity
import com.solvovo.passenger.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.SignedInScreen
import start.StandInRiderApplication

/** Vouchers: a promo code added on the screen reaches the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class VouchersScreenTest {

    private val screen by lazy { SignedInScreen() }

    @Test
    fun aPromoCodeTypedOnTheScreenIsClaimed() {
        val activity = screen.open(VouchersActivity::class.java)

        activity.findViewById<BrandButton>(R.id.addButton)!!.performClick()
        screen.settle()
        activity.findViewById<FormEditTextField>(R.id.codeInputText)!!.setText(" welcome5")
        activity.findViewById<BrandButton>(R.id.addCodeButton)!!.performClick()
        screen.settle()

        assertEquals(listOf("promo-welcome5"), screen.standIn.backend.discounts[screen.standIn.user.id]!!.map { it.id })
    }
}
