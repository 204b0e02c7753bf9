/*
 * Screen shown after a failed capture, offering a retry, an add-payment route and a dismiss
 * action. Button clicks go straight to the presenter, which calls back through setActionsVisible
 * and setLoading to change what is shown.
 */
package lannevik

import android.content.Context
import app.databinding.FragmentLanneVikFailedBinding
import app.lifecycle2.InjectPresenter
import app.ui.setVisibleState
import com.solvovo.passenger.android.R
import viewbinding.ViewBindingProperty
import presentation.base2.BaseFragment

class LanneVikFailedFragment : BaseFragment(), LanneVikFailedView {

    val binding: FragmentLanneVikFailedBinding by ViewBindingProperty(
        this,
        FragmentLanneVikFailedBinding::bind
    )

    @InjectPresenter
    lateinit var presenter: LanneVikFailedPresenter

    override val layoutId: Int
        get() = R.layout.fragment_selfie_verification_failed

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter comes from getPresenter() and is cast; the cast throws if the base returns
        // another presenter type.
        presenter = getPresenter() as LanneVikFailedPresenter
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.startCaptureButton.setOnClickListener { presenter.startCapture() }
        // The add-payment button calls goToSupport, which opens the payment route for the current
        // product.
        binding.buttonAddPaymentMethod.setOnClickListener { presenter.goToSupport() }
        binding.noThanksButton.setOnClickListener { presenter.closeFlow() }
    }

    override fun onBackPressed(): Boolean = true

    override fun setActionsVisible(isVisible: Boolean) {
        binding.buttonAddPaymentMethod.setVisibleState(isVisible)
        binding.subtitle.setVisibleState(isVisible)
    }

    /**
     * Only the capture button shows a loading state.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.startCaptureButton.setLoading(isLoading)
    }

    companion object {
        fun create() = LanneVikFailedFragment()
    }
}
