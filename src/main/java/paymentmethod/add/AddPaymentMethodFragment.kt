/*
 * Hosts the add-payment-method progress screen, which the presenter drives through the three show
 * methods. Each show method swaps the in-flight view's content and sets the host's navigation
 * icon, which is a back icon only on error. The host activity must implement
 * CollapsingLayoutHolder, because onAttach casts the context to it. Back presses are passed to the
 * presenter.
 */
package paymentmethod.add

import android.content.Context
import android.os.Bundle
import android.view.View
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import com.solvovo.passenger.android.R
import databinding.FragmentAddPaymentMethodBinding
import viewbinding.ViewBindingProperty
import presentation.base2.BaseFragment

class AddPaymentMethodFragment : BaseFragment(), AddPaymentMethodView {

    @InjectPresenter
    lateinit var presenter: AddPaymentMethodPresenter
    override val layoutId = R.layout.fragment_add_payment_method
    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    val binding by ViewBindingProperty(this, FragmentAddPaymentMethodBinding::bind)

    override fun showError(errorConfig: InFlightConfig.ErrorConfig) {
        collapsingLayoutDelegate.getCollapsingLayout().setNavigationIcon(R.drawable.ic_back)
        binding.inFlightView.showError(errorConfig)
    }

    override fun showSuccess(successConfig: InFlightConfig.SuccessConfig) {
        collapsingLayoutDelegate.getCollapsingLayout().setNavigationIcon(null)
        binding.inFlightView.showSuccess(successConfig)
    }

    override fun showUploading(uploadingConfig: InFlightConfig.UploadingConfig) {
        collapsingLayoutDelegate.getCollapsingLayout().setNavigationIcon(null)
        binding.inFlightView.showUploading(uploadingConfig)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected field with the presenter from getPresenter(), cast to this
        // screen's type; the cast throws if a different type comes back.
        presenter = getPresenter() as AddPaymentMethodPresenter
        // Throws ClassCastException unless the host activity implements CollapsingLayoutHolder;
        // every show method uses this delegate, so none may run before attach.
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
    }

    /**
     * Returns whatever the presenter's handleBackPressed returns, which is false while uploading.
     */
    override fun onBackPressed() = presenter.handleBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCollapsingLayout()
    }

    /**
     * Resets the shared collapsing header to an expanded, empty state with no title, subtitle,
     * header content or icon, then calls refresh().
     */
    private fun setupCollapsingLayout() {
        collapsingLayoutDelegate.getCollapsingLayout().run {
            expand()
            setTitle("")
            setSubtitle("")
            setHeaderContent(null)
            setNavigationIcon(null)
            refresh()
        }
    }
}
