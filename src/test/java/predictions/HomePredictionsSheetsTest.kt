package predictions

import android.widget.TextView
import app.analytics.events.PredictionsFragment
import app.telsalia.PredictionsDeliveryFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The home's predictions sheets as the journey navigator shows them (LormeRiaActivity.showFragment):
 * each finds its presenter in the home's component (DaggerLormeRiaActivityComponent, as HomeModule
 * builds it) and greets the signed-in rider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomePredictionsSheetsTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun thePredictionsSheetGreetsTheRider() {
        val home = rider.open(LormeRiaActivity::class.java)
        val sheet = PredictionsFragment()
        home.showFragment(sheet, true, true)
        rider.waitUntil { sheet.view?.findViewById<TextView>(R.id.predictionsHeaderTitle)?.text?.toString() == "Hello, ${rider.user.name}" }
    }

    @Test
    fun theDeliverySheetGreetsTheRider() {
        val home = rider.open(LormeRiaActivity::class.java)
        val sheet = PredictionsDeliveryFragment()
        home.showFragment(sheet, true, true)
        rider.waitUntil { sheet.view?.findViewById<TextView>(R.id.predictionsHeaderTitleDelivery)?.text?.toString() == "Hello, ${rider.user.name}" }
    }
}
