package checkout

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.googlepay.GPayResult
import di.ComponentProvider
import journey.checkout.CheckoutEventHandler
import journey.ui2.BaseMapFragment
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

/**
 * The checkout step of a journey being set up, where the rider picks the vehicle
 * (AppDestination.VEHICLE_SELECTOR_ASAP): the journey screen shows it for
 * NavigationSource.Journey.Preparation.Checkout. Its view model's journey request events show
 * their dialogs here, as the confirm-pickup sheet's do.
 */
class CheckoutFragment : BaseMapFragment(), CheckoutEventHandler {

    private lateinit var viewModelFactory: ViewModelFactory
    val viewModel: ConfirmPricePresenter by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.nordaVanEvents().collectEvents() }
    }

    override fun onPaymentResult(result: GPayResult) = viewModel.onPickResult(result)
}
