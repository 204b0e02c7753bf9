/*
 * Base screen for picking a payment method, showing a RecyclerView of options or a Compose error
 * view, and passing user actions to the presenter that a subclass supplies. Adapter clicks, the
 * retry button and two activity results all call into that presenter. The presenter in turn
 * switches the screen through showContent and showError. The presenter is attached in
 * onViewCreated, and the list layout and error view are built in onViewReady.
 */
package app.payment.options

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPaymentOptionsBinding
import app.core.PaymentMethodOptionUI
import errorview.ErrorView
import app.lifecycle2.runOnActivityResume
import app.ui.hide
import app.ui.show
import viewbinding.ViewBindingProperty
import com.solvovo.passenger.android.R
import destinations.DiscountType
import payment.options.adapter.OptionsAdapter
import presentation.base2.BaseFragment
import theme.AppTheme

abstract class PaymentMethodOptionsBaseFragment : BaseFragment(), PaymentOptionsView {

    override val layoutId: Int = R.layout.fragment_payment_options
    val binding by ViewBindingProperty(this, FragmentPaymentOptionsBinding::bind)

    override fun onViewReady() {
        super.onViewReady()
        setupRecyclerView()
        setupComposedViews()
    }

    /**
     * Exposes the shared click listener so a subclass can hand it to its OptionsAdapter.
     */
    fun getAlliancesListener() = alliancesListener

    /**
     * Adapter clicks go to whichever presenter the subclass holds. presenter is read on every
     * click, not captured once.
     */
    private val alliancesListener = object : OptionsAdapter.OptionClickListener {
        override fun onPaymentMethodOptionSelected(paymentMethodOption: PaymentMethodOptionUI) {
            presenter.onPaymentMethodOptionSelected(paymentMethodOption)
        }

        override fun onAlliancesTargetSelected(alliancesNavTarget: DiscountType) {
            presenter.onAlliancesTargetSelected(alliancesNavTarget)
        }
    }

    private fun setupComposedViews() {
        // The retry button calls presenter.onRetryLoad, which starts a new load and then calls
        // showContent, so the list replaces this view until the load fails again.
        binding.errorView.setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                ErrorView(
                    message = stringResource(R.string.generic_error_retry_message),
                    buttonText = stringResource(R.string.generic_error_retry_button),
                    onClick = { presenter.onRetryLoad() }
                )
            }
        }
    }

    /**
     * Supplied by the subclass and read each time a click, retry or activity result fires.
     */
    abstract val presenter: PaymentMethodOptionsBasePresenter<*>

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Tells RecyclerView that adapter changes won't alter its own size, so it can skip a full
        // relayout on updates.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * showContent and showError are mutually exclusive: each one shows one view and hides the
     * other.
     */
    override fun showContent() {
        binding.errorView.hide()
        binding.recyclerView.show()
    }

    override fun showError() {
        binding.errorView.show()
        binding.recyclerView.hide()
    }

    /**
     * Only a RESULT_OK answer to request code 22 or 24 reaches the presenter; other codes and
     * cancelled results are passed to super and otherwise ignored.
     */
    @Suppress("MagicNumber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 22 && resultCode == Activity.RESULT_OK -> {
                requireActivity().runOnActivityResume { presenter.onResumeFromIxdeNia() }
            }
            requestCode == 24 && resultCode == Activity.RESULT_OK -> {
                requireActivity().runOnActivityResume { presenter.onAddPaymentRequested() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here runs the presenter's onAttachedHook, which may start loading or navigate
        // straight to a preselected option.
        attachPresenter()
    }
}
