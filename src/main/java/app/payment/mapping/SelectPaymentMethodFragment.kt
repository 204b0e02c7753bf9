/*
 * Hosts a Compose payment-method picker in a full-screen dialog, backed by
 * SelectPaymentMethodViewModel. The view model factory is fetched in onAttach so that the lazy
 * viewModels delegate can build the view model on first use. Each time the view lifecycle reaches
 * RESUMED the screen is reloaded. One-off view model events are turned into error whispers, a
 * dismissal or a credit info bottom sheet. The two callbacks given to create are kept in fields
 * and handed to the view model when a method is picked or when the dialog closes.
 */
package app.payment.mapping

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import app.ui.ImageSource
import app.ui.TextResource
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import dialogs2.DynamicBottomSheetFragment
import di.ComponentProvider
import viewmodel.ViewModelFactory
import effect.CollectEffect
import payment.selection.PaymentSelectionEvent
import payment.selection.SelectPaymentMethodScreen
import presentation.base.BaseDialogFragment
import theme.AppTheme2
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class SelectPaymentMethodFragment : BaseDialogFragment() {

    /**
     * Returns dialogStyle, which starts at 0 and is not reassigned here; the visible content comes
     * from the ComposeView built in onCreateView, not from an inflated layout.
     */
    @get:LayoutRes
    override val layoutResId: Int
        get() = dialogStyle
    /**
     * The delegate builds the view model only on first access, so it reads viewModelFactory after
     * onAttach has set it; any earlier access fails on the uninitialized lateinit.
     */
    private val viewModel: SelectPaymentMethodViewModel by viewModels { viewModelFactory }

    /**
     * Both actions default to no-ops and are set only by create; they are plain fields, not
     * arguments, so a fragment rebuilt by the system through the empty constructor keeps the
     * no-ops.
     */
    private var paymentChangedAction: () -> Unit = { }
    private var creditChangedAction: () -> Unit = { }
    private var dialogStyle: Int = 0

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Used when loading fails; does nothing if the fragment has no view at that moment.
     */
    private fun showGenericError() {
        view?.let {
            whisper.WhisperView.showWhisper(
                it,
                WhisperViewContent(
                    TextResource(R.string.error_generic_message_short),
                    WhisperType.ERROR
                )
            )
        }
    }

    private fun showCreditToggleError() {
        view?.let {
            whisper.WhisperView.showWhisper(
                it,
                WhisperViewContent(
                    TextResource(R.string.credit_checkout_toggle_error),
                    WhisperType.ERROR
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so that the full-screen style applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // The effect is keyed on the lifecycle state, so it restarts on every state
                    // change, but only RESUMED loads. For example, CREATED to STARTED to RESUMED
                    // gives one load; a pause and a later resume give a second one.
                    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
                    LaunchedEffect(key1 = lifecycleState.value) {
                        if (lifecycleState.value == Lifecycle.State.RESUMED) {
                            viewModel.loadScreen()
                        }
                    }
                    // Each event maps to one handler; credit toggle failures get their own
                    // message, while update and load failures show the same generic text.
                    CollectEffect(viewModel.events) {
                        when (it) {
                            PaymentSelectionEvent.ErrorUpdatingCreditEnabledWhisper -> showCreditToggleError()
                            PaymentSelectionEvent.ErrorUpdatingPaymentMethodWhisper -> showGenericErrorMessage()
                            PaymentSelectionEvent.ErrorLoadingPaymentMethodWhisper -> showGenericError()
                            PaymentSelectionEvent.Dismiss -> dismiss()
                            PaymentSelectionEvent.ShowCreditInfoDialog -> showCreditCheckoutPopup()
                        }
                    }
                    val screenState = viewModel.viewState.collectAsStateWithLifecycle()

                    SelectPaymentMethodScreen(
                        state = screenState.value,
                        onPaymentMethodSelected = ::onPaymentMethodSelected,
                        onAddPaymentMethodClicked = viewModel::trackScreenView,
                        closeScreen = ::dismiss,
                        onCreditEnableChange = viewModel::toggleCredit,
                        onCreditInfoTapped = viewModel::openCreditInfo
                    )
                }
            }
        }
    }

    /**
     * Used when updating the payment method fails; like the other whisper helpers, it is skipped
     * when there is no view.
     */
    private fun showGenericErrorMessage() {
        view?.let {
            whisper.WhisperView.showWhisper(
                it,
                WhisperViewContent(
                    TextResource(R.string.error_generic_message_short),
                    WhisperType.ERROR
                )
            )
        }
    }

    private fun onPaymentMethodSelected(paymentMethod: SelectPaymentMethodUI) {
        // The view model receives paymentChangedAction and decides whether and when to run it.
        viewModel.changePaymentMethod(paymentMethod, paymentChangedAction)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal; creditChangedAction is invoked only if the view model
        // reports that credit changed.
        viewModel.runIfCreditChanged(creditChangedAction)
    }

    override fun onStart() {
        // The window size is set before super.onStart shows the dialog, so it opens at full width
        // and height.
        requireDialog().window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        requireDialog().window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        super.onStart()
    }

    private fun showCreditCheckoutPopup() {
        val title = getString(R.string.credit_title)
        val description = getString(R.string.credit_checkout_popup_message)
        val image: ImageSource? = null
        val actions = listOf(
            BottomSheetDynamicOptionItem(
                text = getString(R.string.generic_got_it),
                style = ButtonStyle.PRIMARY
            )
        )
        val bottomSheetDialogConfiguration =
            BottomSheetDialogConfiguration(title, description, image, actions = actions)

        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    DynamicBottomSheetFragment.newInstance(bottomSheetDialogConfiguration)
                        .show(appCompatActivity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                }
            }
        }
    }

    companion object {
        fun create(
            paymentChangedAction: () -> Unit,
            creditChangedAction: () -> Unit,
        ): SelectPaymentMethodFragment {
            // Callbacks are assigned inside apply, so they are in place before the caller shows
            // the fragment.
            return SelectPaymentMethodFragment().apply {
                this.paymentChangedAction = paymentChangedAction
                this.creditChangedAction = creditChangedAction
            }
        }
    }
}
