/*
 * Shows the user's payment methods in a RecyclerView, forwards row, toolbar and wallet-button taps
 * to the presenter, and lets the presenter drive the screen back through the PaymentMethodsView
 * callbacks. The host activity supplies the collapsing toolbar, a Compose error view and two
 * wallet buttons, which are cast from the context in onAttach. The lifecycle order is fixed:
 * onAttach gets the presenter and host delegates, onViewCreated configures the toolbar and
 * attaches the presenter, and onViewReady wires the list, the Compose content and the wallet
 * buttons. The saving-money dialog is driven by a StateFlow that the presenter writes through
 * setDialogState and Compose reads.
 */
package payment.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import errorview.ErrorView
import app.lifecycle2.InjectPresenter
import app.lifecycle2.runOnActivityResume
import app.navigation.CollapsingLayoutHolder
import ui.getDrawable
import app.ui.TextResource
import app.ui.brand.BrandButtonHolder
import app.ui.dialog.ConfirmationCancelDialog
import app.ui.decoration.DividerItemDecoration
import app.ui.hide
import app.ui.postSetVisibility
import app.ui.show
import app.view.setOnClick
import viewbinding.ViewBindingProperty
import com.cydaza.rider.databinding.FragmentPaymentListBinding
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.solvovo.passenger.android.R
import destinations.DiscountType
import dialogs2.ImageAlertDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import payment.list2.PaymentMethodsAdapter
import payment.list2.PaymentRendererBuilder
import payment.list.PaymentMethodsPresenter as MyPaymentMethodsPresenter
import presentation.base2.BaseFragment
import theme.AppTheme
import view.host.ComposeViewHost
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

internal class MyPaymentMethodsFragment : BaseFragment(), PaymentMethodsView {

    @InjectPresenter
    lateinit var presenter: MyPaymentMethodsPresenter

    private val layoutResId: Int = R.layout.fragment_payment_list
    val binding: FragmentPaymentListBinding by ViewBindingProperty(
        this,
        FragmentPaymentListBinding::bind
    )

    /**
     * All three delegates are lateinit and assigned in onAttach, so touching them before attach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder
    private lateinit var errorViewDelegate: ComposeViewHost
    private lateinit var walletViewDelegate: BrandButtonHolder
    /**
     * Backing value for viewMode; the initial GETTING does not run the setter, so placeholders
     * appear only once the presenter assigns viewMode.
     */
    private var mode: PaymentMethodsViewMode = PaymentMethodsViewMode.GETTING

    /**
     * A null value means no dialog; the Compose content draws the dialog only when the state is
     * non-null and its show flag is true.
     */
    private val stateBacking: MutableStateFlow<SavingMoneyDialogState?> = MutableStateFlow(null)
    private val stateFlow: StateFlow<SavingMoneyDialogState?> = stateBacking.asStateFlow()

    override val layoutId = layoutResId

    /**
     * Must stay declared before adapter, because properties initialise in declaration order and
     * the adapter's renderer builder captures this listener.
     */
    private val paymentListener = object : PaymentRendererBuilder.PaymentMethodsInteractionListener {
        override fun onAddClick() {
            presenter.onAddPaymentClicked()
            setLoadingVisible(isVisible = false)
        }

        override fun onPaymentMethodSelected(paymentMethod: PaymentMethodUiItem.PaymentMethod) {
            presenter.onPaymentMethodClicked(paymentMethod = paymentMethod)
        }

        // Delete taps only open details; the actual removal is requested from the confirmation
        // dialog in showDetails.
        override fun onDeleteClick(paymentMethod: PaymentMethodUiItem.PaymentMethod) {
            presenter.showPaymentMethodDetails(paymentMethod = paymentMethod)
        }

        override fun onAllianceSelected(alliancesNavTarget: DiscountType) {
            presenter.onAlliancesClicked(alliancesNavTarget)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if getPresenter returns any other presenter type.
        presenter = getPresenter() as MyPaymentMethodsPresenter
        // The host activity must implement CollapsingLayoutHolder, ComposeViewHost and
        // BrandButtonHolder, or attaching fails here.
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
        errorViewDelegate = context as ComposeViewHost
        walletViewDelegate = context as BrandButtonHolder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls the override below, which sets up the toolbar before the base attach runs.
        attachPresenter()
    }

    private fun retryTapped() {
        // The Compose retry callback can outlive the view; returning on a null view keeps binding
        // from being touched without a view.
        view ?: return

        // Undoes clearPaymentMethods: list back, error view hidden, then a fresh load.
        binding.recyclerView.show()
        errorViewDelegate.composeView.hide()
        presenter.reloadPaymentMethods()
    }

    override fun onViewReady() {
        super.onViewReady()

        // The adapter must be set up before the presenter starts pushing items into it.
        setupRecyclerView()
        setupComposedViews()
        setupWalletActions()
    }

    fun setupWalletActions() {
        with(walletViewDelegate) {
            // Each wallet button hands its action to the presenter and then hides both buttons
            // through setLoadingVisible(false).
            getPrimaryButton().setOnClick {
                presenter.onWalletReturn()
                setLoadingVisible(false)
            }

            getSecondaryButton().setOnClick {
                presenter.onWalletPaymentClicked()
                setLoadingVisible(false)
            }
        }
    }

    private fun setupComposedViews() {
        with(errorViewDelegate.composeView) {
            // The composition is disposed when the lifecycle owner of the view tree is destroyed,
            // not when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    ErrorView(
                        message = stringResource(R.string.generic_error_retry_message),
                        buttonText = stringResource(R.string.generic_error_retry_button),
                        onClick = ::retryTapped,
                    )
                }
            }
        }

        with(binding.savingMoneyDialog) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // Collects only while the lifecycle is at least STARTED, so state set while
                    // stopped is shown on return.
                    val currentState by stateFlow.collectAsStateWithLifecycle()
                    // Continue and dismiss only call the presenter; the dialog goes away only when
                    // a new state reaches setDialogState.
                    val show = currentState?.run { this.show } ?: false
                    if (show) {
                        SavingMoneyDialogScreen(
                            onContinue = presenter::clearStateAndNavigateHome,
                            onDismiss = presenter::clearState,
                        )
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
    }

    override fun attachPresenter() {
        // The menu starts disabled with the edit label; a menu tap toggles selection through the
        // presenter.
        with(collapsingLayoutDelegate.getCollapsingLayout()) {
            setLowest()
            setTitle(R.string.payments_list_title)
            setSubtitle(R.string.payments_list_subtitle)
            disableMenu()
            setMenuText(text = resources.getString(R.string.labels_edit))
            hideProgress()
            setMenuListener { presenter.onSelectionToggled() }
            setNavigationIcon(R.drawable.ic_back)
        }


        // Runs after the toolbar is configured, so the presenter finds it ready.
        super.attachPresenter()
    }

    /**
     * Single adapter reused across every showPaymentMethods call; items are replaced, never the
     * adapter.
     */
    private val adapter = PaymentMethodsAdapter(
        rendererBuilder = PaymentRendererBuilder(
            listener = paymentListener
        )
    )

    /**
     * Also used for loading placeholders, so real data and placeholders share the same decoration
     * and progress handling.
     */
    override fun showPaymentMethods(paymentMethods: List<PaymentMethodUiItem>) {
        with(binding.paymentsEmpty) {
            hide()
        }
        // Replace the divider added by a previous call
        val itemDecorator: Int = binding.recyclerView.itemDecorationCount
        // Keeps exactly one divider: on a second call the count is 1, index 0 is removed and a new
        // one added, so the count stays 1. This assumes the divider is the only decoration.
        if (itemDecorator > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        val context = binding.recyclerView.context
        val decorationDrawable = getDrawable(context, R.drawable.item_decorator)
        // The divider is told whether an allies banner row exists anywhere in the list.
        val hasAlliesBanner = paymentMethods.any { it is PaymentMethodUiItem.AlliesDiscountBanner }

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                divider = decorationDrawable,
                hasAlliesBanner = hasAlliesBanner,
            )
        )
        binding.recyclerView.show()
        submitItems(items = paymentMethods)
        // Toolbar progress stays visible after submitting; updatePaymentMethod is what hides it.
        showCollapsingProgress()
    }

    override fun showError(message: String?) {
        // A non-null message is shown verbatim; null falls back to the update-error string.
        val textResource = message?.let(::TextResource) ?: TextResource(R.string.payments_error_update_message)
        showErrorSnackbar(text = textResource)
    }

    override fun showErrorMessage(message: String?) {
        // Same wrapping as showError but with the short generic fallback.
        val textResource = message?.let(::TextResource) ?: TextResource(R.string.error_generic_message_short)
        showErrorSnackbar(text = textResource)
    }

    /**
     * Only swaps visibility; the adapter keeps its items until the next submit.
     */
    override fun clearPaymentMethods() {
        errorViewDelegate.composeView.show()
        binding.recyclerView.hide()
    }

    /**
     * Shows only the deletion success whisper; no progress view is touched here.
     */
    override fun hideDeleteProgress() {
        showSuccessSnackbar(text = TextResource(R.string.payments_delete_payment_method_success))
    }

    override fun setDialogState(state: SavingMoneyDialogState?) {
        // MutableStateFlow ignores a value equal to the current one, so re-sending an equal state
        // causes no recomposition.
        stateBacking.value = state
    }

    override fun goBack() {
        // Requires a PaymentActivity host; any other activity throws ClassCastException.
        val paymentActivity = activity as PaymentActivity
        paymentActivity.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results act; request code 22 leads to the wallet and 23 to add-payment,
        // and any other code or result is ignored. Navigation is deferred until the activity
        // resumes.
        val isDelay = resultCode == Activity.RESULT_OK
        if (requestCode == 22 && isDelay) {
            requireActivity().runOnActivityResume {
                presenter.navigateToWallet()
            }
        } else if (requestCode == 23 && isDelay) {
            requireActivity().runOnActivityResume {
                presenter.navigateToAddPayment()
            }
        }
    }

    /**
     * EDITABLE state: the menu reads ready and the adapter selection is cleared.
     */
    fun showReadyState() {
        collapsingLayoutDelegate.getCollapsingLayout().setMenuText(text = resources.getString(R.string.ready))
        adapter.clearSelection()
    }

    fun hideCollapsingProgress() {
        with(collapsingLayoutDelegate.getCollapsingLayout()) {
            hideProgress()
        }
    }

    fun showCollapsingProgress() {
        with(collapsingLayoutDelegate.getCollapsingLayout()) {
            showProgress()
        }
    }

    /**
     * Two EmptyPaymentMethodItem rows pass through showPaymentMethods, which also resets the
     * divider and shows toolbar progress.
     */
    fun showLoadingPlaceholders() {
        showPaymentMethods(
            paymentMethods =
            listOf(
                PaymentMethodUiItem.EmptyPaymentMethodItem,
                PaymentMethodUiItem.EmptyPaymentMethodItem
            )
        )
    }

    /**
     * SELECTABLE state: the menu returns to the edit label and the adapter refreshes its row
     * states.
     */
    fun showSelectableState() {
        collapsingLayoutDelegate.getCollapsingLayout().setMenuText(text = resources.getString(R.string.labels_edit))
        adapter.refreshStates()
    }

    override var viewMode: PaymentMethodsViewMode
        get() = mode
        set(value) {
        // The mode is stored before any side effect. For example, assigning EDITABLE records it
        // and then calls showReadyState, while SELECTING, DELETING and ORDER_CHECKOUT only record
        // the mode.
        mode = value
        when (value) {
            PaymentMethodsViewMode.GETTING -> showLoadingPlaceholders()
            PaymentMethodsViewMode.SELECTING -> Unit
            PaymentMethodsViewMode.DELETING -> Unit
            PaymentMethodsViewMode.SELECTABLE -> showSelectableState()
            PaymentMethodsViewMode.EDITABLE -> showReadyState()
            PaymentMethodsViewMode.ORDER_CHECKOUT -> Unit
        }
    }


    override fun updatePaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod?) {
        // A null method is passed straight to the adapter. The toolbar progress started by
        // showPaymentMethods ends here.
        adapter.updateSelection(paymentMethod = paymentMethod)
        hideCollapsingProgress()
    }

    override fun showSelectingPaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod) {
        adapter.selectPaymentMethod(paymentMethod)
    }

    fun removePaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod?) {
        // Removes the row locally and shows toolbar progress, which is hidden again by
        // updatePaymentMethod.
        adapter.removeItem(item = paymentMethod)
        showCollapsingProgress()
    }

    override fun showExitDialog(
        onPositiveButtonTapped: () -> Unit,
        onNegativeButtonTapped: () -> Unit,
        onDialogCancelled: () -> Unit
    ) {
        // Throws NullPointerException if called while the fragment is detached.
        val context = context!!
        ImageAlertDialog(
            context = context,
            titleResId = R.string.payment_method_no_selected_alert_title,
            descriptionResString = getString(R.string.payment_method_no_selected_alert_subtitle),
            positiveResId = R.string.payment_method_no_selected_alert_confirm,
            negativeResId = R.string.payment_method_no_selected_alert_cancel,
            positiveColor = R.color.default_action_primary,
            negativeColor = R.color.default_action_primary,
            onCancel = onDialogCancelled,
            onPositive = onPositiveButtonTapped,
            onNegative = onNegativeButtonTapped
        ).show()
    }

    /**
     * Single-button alert; no callbacks are attached, so confirming only dismisses it.
     */
    override fun showDebtAlert() {
        val context = context!!
        ImageAlertDialog(
            context = context,
            titleResId = R.string.expired_card_alert_title,
            descriptionResString = getString(R.string.expired_card_alert_subtitle),
            positiveResId = R.string.expired_card_alert_button,
            positiveColor = R.color.default_action_primary,
        ).show()
    }

    override fun showDetails(paymentMethod: PaymentMethodUiItem.PaymentMethod) {
        // Without an activity the dialog is silently skipped; the class name serves as the
        // fragment tag.
        val manager = activity?.supportFragmentManager ?: return
        ConfirmationCancelDialog(
            titleRes = R.string.payments_remove_payment_method_title,
            subtitleRes = R.string.payment_method_delete_alert_subtitle,
            keepRes = R.string.payments_remove_payment_method_cancel,
            confirmCancelationRes = R.string.payments_remove_payment_method_confirm,
            onCancelClicked = { presenter.onRemovePaymentMethod(paymentMethod) }
        ).show(manager, ConfirmationCancelDialog::class.java.name)
    }

    /**
     * The presenter decides whether the back press is consumed.
     */
    override fun onBackPressed(): Boolean = presenter.onBackPressed()
    override fun setLoadingVisible(isVisible: Boolean) {
        // Both wallet buttons always share one visibility, applied through a posted update rather
        // than immediately.
        walletViewDelegate.getPrimaryButton().postSetVisibility(
            visible = isVisible
        )

        walletViewDelegate.getSecondaryButton().postSetVisibility(
            visible = isVisible
        )
    }
    /**
     * Whispers attach to the binding root, so they need a live view.
     */
    fun showErrorSnackbar(text: TextResource) {
        WhisperView.showWhisper(
            show = binding.rootView,
            content = WhisperViewContent(
                message = text,
                whisperType = WhisperType.ERROR
            )
        )
    }

    fun showSuccessSnackbar(text: TextResource) {
        WhisperView.showWhisper(
            show = binding.rootView,
            content = WhisperViewContent(
                message = text,
                whisperType = WhisperType.SUCCESS
            )
        )
    }

    fun submitItems(items: List<PaymentMethodUiItem>?) {
        // A null list clears the adapter by becoming empty.
        adapter.setItems(newItems = items.orEmpty())
    }

}
