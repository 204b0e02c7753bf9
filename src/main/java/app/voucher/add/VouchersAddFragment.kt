/*
 * Fragment for entering a voucher code. It forwards the button taps and every text change to the
 * presenter and applies the presenter's view commands. The host activity must implement both
 * CollapsingLayoutHolder and HasBrandButton, because onAttach casts the context to each and throws
 * if either cast fails. DiscountContainer is optional and is skipped when the activity does not
 * implement it. The presenter and delegates are set in onAttach, the keyboard opens in
 * onViewCreated, and the listeners are wired in onViewReady.
 */
package app.voucher.add

import android.content.Context
import android.os.Bundle
import android.view.View
import app.discount.DiscountContainer
import app.discount.HasBrandButton
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.ui.TextResource
import app.ui.disable
import app.ui.enable
import app.ui.hide
import app.ui.show
import app.view.TextChangeMode
import viewutils.setOnSafeClickListener as setClickListener
import app.binding.VoucherCodeBinding as FragmentVouchersAddBinding
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.cydaza.rider.presentation.utils.showKeyboardAndNotify as showKeyboard
import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment
import viewbinding.ViewBindingProperty
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

internal class VouchersAddFragment : BaseFragment(), PermissionApi {

    private val binding by ViewBindingProperty(
        this,
        FragmentVouchersAddBinding::bind
    )

    @InjectPresenter
    lateinit var presenter: VouchersAddPresenter

    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder
    private lateinit var voucherViewsDelegate: HasBrandButton

    override val layoutId = R.layout.fragment_vouchers_add

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected field with the result of getPresenter(), cast to this presenter
        // type.
        presenter = getPresenter() as VouchersAddPresenter
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
        voucherViewsDelegate = context as HasBrandButton
    }

    /**
     * Hides the keyboard first, then returns the result of the default back handling.
     */
    override fun onBackPressed(): Boolean {
        activity?.hideKeyboardFromActivity()

        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.showKeyboard(binding.codeInputText.editText)
    }

    /**
     * Resets the collapsing header, hides the host's brand button and asks the host to refresh its
     * discount before wiring the listeners.
     */
    override fun onViewReady() {
        super.onViewReady()
        setupCollapsingLayout()
        voucherViewsDelegate.getBrandButton().hide()
        val discountContainer = activity as? DiscountContainer
        discountContainer?.updateDiscount()

        // The code is read from the field when the button is tapped, not taken from the last
        // change event.
        binding.addCodeButton.setClickListener { presenter.applyVoucherCode(binding.codeInputText.getText().toString()) }
        binding.helpWithVoucherButton.setClickListener { presenter.onHelpClicked() }
        binding.codeInputText.setOnTextChangedListener(TextChangeMode.ALWAYS) { presenter.onCodeChanged(it) }
    }

    override fun setCode(code: String?) {
        // A null code clears the field.
        binding.codeInputText.setText(code.orEmpty())
    }

    private fun setupCollapsingLayout() {
        collapsingLayoutDelegate.getCollapsingLayout().apply {
            resetState()
            expand()
            setTitle(R.string.view_vouchers_add_title)
            setSubtitle(R.string.view_vouchers_subtitle)
        }
    }

    override fun showLoading() = binding.addCodeButton.setLoading(true)

    override fun hideLoading() = binding.addCodeButton.setLoading(false)

    /**
     * Does nothing while the button shows loading, so loading keeps control of the button state.
     */
    override fun showAddCodeButton() {
        if (!binding.addCodeButton.isLoading()) {
            binding.addCodeButton.disable()
        }
    }

    /**
     * Also skipped while loading, like the opposite call.
     */
    override fun hideAddCodeButton() {
        if (!binding.addCodeButton.isLoading()) {
            binding.addCodeButton.enable()
        }
    }

    override fun showHelpButton() {
        binding.helpWithVoucherButton.hide()
    }

    override fun hideHelpButton() {
        binding.helpWithVoucherButton.show()
    }

    /**
     * Shows the error message as an error-type whisper attached to this fragment's root view.
     */
    override fun showError(error: String) {
        WhisperView.showWhisper(binding.root, WhisperViewContent(TextResource(error), WhisperType.ERROR))
    }

    override fun hideKeyboard() {
        activity?.hideKeyboardFromActivity()
    }
}
