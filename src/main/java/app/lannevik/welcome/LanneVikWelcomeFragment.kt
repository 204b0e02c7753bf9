/*
 * Shows a welcome screen that the presenter drives through the LanneVikWelcomeView methods. The
 * fragment connects its start button, add-payment button and toolbar navigation to presenter
 * calls. It then shows whatever description and loading state the presenter sends back, and it
 * makes no choices of its own.
 */
package app.lannevik.welcome

import android.content.Context
import android.os.Bundle
import android.view.View
import app.lifecycle2.InjectPresenter
import app.binding.FragmentLanneVikWelcomeBinding
import viewbinding.ViewBindingProperty
import app.ui.setVisibleState
import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment

class LanneVikWelcomeFragment : BaseFragment(), LanneVikWelcomeView {

    @InjectPresenter
    lateinit var presenter: LanneVikWelcomePresenter

    val binding by ViewBindingProperty(this, FragmentLanneVikWelcomeBinding::bind)

    companion object {
        fun create(): LanneVikWelcomeFragment {
            return LanneVikWelcomeFragment()
        }
    }

    override val layoutId: Int = R.layout.fragment_selfie_verification_welcome

    /**
     * When true, the add-payment button is shown and the standard description is used. When false,
     * the button is hidden and the description without electronic payment methods is shown.
     */
    override fun updateDescription(useElectronicPaymentMethod: Boolean) {
        binding.buttonAddPaymentMethod.setVisibleState(useElectronicPaymentMethod)
        val description = if (useElectronicPaymentMethod) {
            R.string.selfie_verification_welcome_description
        } else {
            R.string.selfie_verification_welcome_description_no_electronic_pm
        }
        binding.subtitle.setText(description)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.startVerificationButton.setLoading(isLoading)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The presenter is taken from the base class and cast to this screen's type. onAttach runs
        // before onViewCreated, so it is set before the click listeners use it.
        presenter = getPresenter() as LanneVikWelcomePresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.startVerificationButton.setOnClickListener { presenter.startSelfieCapture() }
        binding.buttonAddPaymentMethod.setOnClickListener { presenter.onAddPaymentMethodClicked() }
        binding.toolbar.setNavigationOnClickListener { presenter.onSkipClicked() }
    }

    // Back presses are consumed so the screen can't be dismissed this way
    override fun onBackPressed(): Boolean = true
}
