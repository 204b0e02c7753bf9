/*
 * Shows a pending payment debt screen, with the host's collapsing layout as header, the debt
 * amount and description in text views, and a RecyclerView of payment method items. User actions
 * go to the presenter through the adapter listener, the Compose error view, back presses and
 * activity results. The presenter answers through the PaymentDebtView methods, which switch
 * between the error view, the list and the in-flight view.
 */
package app.payment.debt

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPaymentDebtBinding
import app.lifecycle2.InjectPresenter
import app.lifecycle2.runOnActivityResume
import app.navigation.CollapsingLayoutHolder
import app.payment.renderer.PaymentMethodListener
import app.payment.renderer.PaymentMethodRenderer
import app.ui.decoration.DividerItemDecoration
import errorview.ErrorView
import app.ui.hide
import app.ui.show
import viewbinding.ViewBindingProperty
import com.cydaza.rider.domain.payment.PaymentDebtInfo
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import com.solvovo.passenger.android.R
import presentation.base.RendererAdapter
import presentation.base2.BaseFragment
import theme.AppTheme

internal class PaymentDebtFragment : BaseFragment(), PaymentDebtView {

  override val layoutId: Int = R.layout.fragment_payment_debt

  val binding by ViewBindingProperty(this, FragmentPaymentDebtBinding::bind)

  @InjectPresenter
  lateinit var presenter: PaymentDebtPresenter

  /**
   * Set in onAttach by casting the host context, which throws ClassCastException if the host does
   * not implement CollapsingLayoutHolder.
   */
  lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

  /**
   * Declared before paymentMethodAdapter because property initializers run top to bottom, so the
   * renderer receives an already built listener; each callback only forwards to the presenter.
   */
  private val adapterListener = object : PaymentMethodListener {
    override fun onRetryClicked() {
      presenter.retryLoadOptions()
    }

    override fun onPaymentMethodOptionClicked(paymentMethodOption: CategoryBarContract) {
      presenter.onPaymentOptionClicked(paymentMethodOption)
    }

    override fun onPaymentMethodClicked(paymentMethod: CategoryBarPresenter) {
      presenter.onPaymentMethodClicked(paymentMethod)
    }
  }

  /**
   * One adapter serves loading placeholders, options and payment methods, since showLoadingItems,
   * showOptions and showPaymentMethods all hand their lists to it.
   */
  private val paymentMethodAdapter = RendererAdapter<PaymentMethodItem>(PaymentMethodRenderer(adapterListener))

  override fun onViewReady() {
    super.onViewReady()
    setupCollapsingLayout()
    setupComposedViews()
    setupRecyclerView()
    // The adapter is attached only after setupRecyclerView has set the layout manager and the
    // divider.
    binding.recyclerView.adapter = paymentMethodAdapter
  }

  override fun onBackPressed(): Boolean {
    presenter.openPaymentSelector()
    return true
  }

  /**
   * Only hides the in-flight view and does not remove this screen.
   */
  override fun navigateBack() {
    binding.inFlightView.hide()
  }

  /**
   * Disables scrolling on the shared collapsing layout, and dismissErrorDialog turns it back on,
   * so the two act as a pair.
   */
  override fun hideErrorState() {
    collapsingLayoutDelegate.getCollapsingLayout().disableScrolling()
  }

  override fun dismissErrorDialog() {
    collapsingLayoutDelegate.getCollapsingLayout().enableScrolling()
  }

  override fun showOptions(paymentMethodOptions: List<PaymentMethodItem>) {
    paymentMethodAdapter.setItems(paymentMethodOptions)
  }

  override fun showPaymentMethods(paymentMethods: List<PaymentMethodItem>) {
    paymentMethodAdapter.setItems(paymentMethods)
  }

  /**
   * Shows the list and hides the error view but sets no items; showLoadingItems is what fills the
   * placeholders.
   */
  override fun showLoading() {
    binding.errorView.hide()
    binding.recyclerView.show()
  }

  override fun showLoadingItems(loadingConfig: List<PaymentMethodItem>) {
    binding.recyclerView.show()
    paymentMethodAdapter.setItems(loadingConfig)
  }

  override fun showError(errorConfig: InFlightConfig.ErrorConfig) {
    // Only showProcessing calls show() on inFlightView, so the error and success states appear
    // only while it is already visible.
    binding.inFlightView.showError(errorConfig)
  }

  /**
   * Inverse of showLoading, with the error view visible and the list hidden.
   */
  override fun showLoadError() {
    binding.errorView.show()
    binding.recyclerView.hide()
  }

  override fun showProcessing(processConfig: InFlightConfig.UploadingConfig) {
    binding.inFlightView.show()
    binding.inFlightView.showUploading(processConfig)
  }

  override fun showSuccess(successConfig: InFlightConfig.SuccessConfig) {
    binding.inFlightView.showSuccess(successConfig)
  }

  /**
   * Runs from onViewReady, so each time the view is ready the shared header is reset: collapsed,
   * titled, with no header view or actions and the close icon shown.
   */
  private fun setupCollapsingLayout() = with(collapsingLayoutDelegate.getCollapsingLayout()) {
    collapse()
    setTitle(R.string.pending_payment_screen_title)
    setSubtitle("")
    hideSubtitle()
    setHeaderView(null)
    hideActions()
    setNavigationIcon(R.drawable.ic_close_big)
    showNavigationIcon()
  }

  private fun setupComposedViews() {
    binding.errorView.setContent {
      AppTheme(
        isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)
      ) {
        ErrorView(
          modifier = Modifier.testTag("payment_debt_error_view"),
          message = stringResource(id = R.string.generic_error_retry_message),
          buttonText = stringResource(id = R.string.generic_error_retry_button),
          onClick = remember { presenter::onRetry }
        )
      }
    }
  }

  fun setupRecyclerView() {
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    // A fixed size lets the list skip measuring itself again when its items change, and with
    // nested scrolling off it sends no nested scroll events to its parents.
    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.isNestedScrollingEnabled = false
    binding.recyclerView.addItemDecoration(
      DividerItemDecoration(
        ContextCompat.getDrawable(
          binding.recyclerView.context,
          R.drawable.item_decorator
        )!!,
        false
      )
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Acts only on request code 24 with RESULT_OK, so other codes or a cancelled result do
    // nothing; the presenter call is wrapped in runOnActivityResume instead of being made at once.
    if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
      requireActivity().runOnActivityResume {
        presenter.onAddPaymentMethodClicked()
      }
    }
  }

  override fun showDebtInfo(debtInfo: PaymentDebtInfo) {
    // The amount text arrives preformatted in PaymentDebtInfo, while the description is a fixed
    // string resource that does not depend on debtInfo.
    binding.debtAmountView.text = debtInfo.formattedText
    binding.debtDescriptionView.text = getString(R.string.pending_payment_screen_description)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Both lateinit fields are assigned here, and reading either one earlier throws
    // UninitializedPropertyAccessException; the cast throws if getPresenter returns another type.
    presenter = getPresenter() as PaymentDebtPresenter
    collapsingLayoutDelegate = context as CollapsingLayoutHolder
  }
}
