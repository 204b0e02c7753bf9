package estimation

import app.state.ServiceType
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import java.util.Date

/** What the rider wants priced: the products of a group for these stops, at a time. */
data class EstimationRequest(
    val productGroup: ProductGroup,
    val startJourneyAt: Date?,
    val stops: List<Stop>,
    val serviceType: ServiceType,
    val paymentMethodInformation: PaymentMethodInfo?,
    val productId: String,
    val hasNequiCode: Boolean,
    val forceNewEstimation: Boolean,
    val isWorkJourney: Boolean?,
    val priceWatcherEnabled: Boolean = false,
    val allowPriceWatcher: Boolean = false,
    val allowPriceWatcherV2: Boolean = false,
)

/** The group of products an estimate is asked for. */
data class ProductGroup(val value: String)
