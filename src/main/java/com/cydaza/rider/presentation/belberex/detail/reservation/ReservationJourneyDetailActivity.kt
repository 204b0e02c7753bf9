/*
 * Shows the detail screen for one reservation journey. The activity inflates a view binding and
 * hosts a Compose tree inside it. That tree renders the presenter's state and turns the
 * presenter's one-off events into a snackbar or bottom sheets. The presenter comes from
 * `viewModels` using an injected factory, and `start` runs on every resume with the journey id
 * taken from the launch intent. Dialogs are shown only once the activity is resumed, and
 * `createArguments` builds the bundle that the extra delegate reads back under the same key.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation

import app.actions.ActionRequested
import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import presentation.base.BaseResultActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import app.binding.ReservationJourneyDetailBinding as ActivityReservationJourneyDetailBinding
import dialogs2.FullBottomSheetDialog
import mvi.CollectEffect
import app.journey.state3.QuaneVan
import mapper.toOptionItem
import presentation.base2.BasePresenter
import app.rallelio.RalleLioReasonSheet
import theme.AppTheme
import app.ui.TextResource
import app.ui.enableEdgeToEdge
import app.ui.toUrlSource
import viewbinding.ViewBindingDelegate
import viewmodel.ViewModelFactory
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent
import javax.inject.Inject
import javax.inject.Provider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ReservationJourneyDetailActivity : BaseResultActivity(), PresenterProvider {

    /**
     * Provider map handed out unchanged by getPresenterProviders. Being lateinit, reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getPresenterProviders(): Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>> {
        return presenters
    }

    val binding: ActivityReservationJourneyDetailBinding by ViewBindingDelegate(
        ActivityReservationJourneyDetailBinding::inflate
    )
    /**
     * The `viewModels` delegate creates the presenter on first access, so viewModelFactory must be
     * injected by then. The instance is kept in the activity's ViewModelStore and survives
     * configuration changes.
     */
    private val viewModel: ReservationPresenter by viewModels { viewModelFactory }
    /**
     * The delegate reads the intent on every access rather than caching. A launch without the
     * extra yields "" here, and that empty id is what start receives.
     */
    private val journeyId: String by journeyIdExtra<String>(ARG_JOURNEY_ID)

    private fun setupComposedViews() {
        binding.composeView.setContent {
            val uiState by viewModel.viewState.collectAsStateWithLifecycle()
            // Events are one-off, unlike uiState. Each ReservationAction case opens exactly one
            // snackbar or sheet.
            viewModel.events.CollectEffect { event ->
                when (event) {
                    is ReservationAction.ShowCancelError -> showErrorSnackbar()
                    is ReservationAction.ShowCancelConfirmationDialog -> showCancelDialog()
                    is ReservationAction.ShowCancelReasonDialog -> showJourneyDialog(event.journey)
                    is ReservationAction.ShowCancelActionDialog -> showActionRequest(event.actionRequested)
                }
            }

            // The dark or light theme is picked from a boolean resource, not from the system
            // setting at runtime.
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Only callbacks are passed down. Every user action in the composable goes back to
                // the presenter or to back navigation.
                ReservationContent(
                    uiState = uiState,
                    onBackPressed = this@ReservationJourneyDetailActivity::onBackPressed,
                    onCancelButtonPressed = viewModel::onChangeReservationClicked,
                    onMapPressed = viewModel::openJourneyDetails,
                    onErrorRetryButtonClick = viewModel::onRetryClicked
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This reads binding.composeView, so it has to come after setContentView(binding.root).
        setupComposedViews()
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not just the first. Returning from another screen calls start
        // again with the same id.
        viewModel.start(journeyId)
    }

    private fun showErrorSnackbar() {
        WhisperView.showWhisper(
            binding.composeView,
            WhisperViewContent(TextResource(R.string.error_generic_message_short), WhisperType.ERROR)
        )
    }

    /**
     * The first option confirms the cancellation through onCancelReservationClicked. The second
     * option sets no onClicked handler here.
     */
    private fun showCancelDialog() {
        showConfigurationDialog(
            BottomSheetDialogConfiguration(
                title = getString(R.string.hire_cancel_dialog_title),
                description = getString(R.string.rider_cancel_unknown_price_title),
                image = null,
                actions = listOf<BottomSheetDynamicOptionItem>(
                    BottomSheetDynamicOptionItem(
                        text = getString(R.string.user_journey_reservation_cancel_button),
                        style = ButtonStyle.DESTRUCTIVE,
                        onClicked = { viewModel.onCancelReservationClicked() }
                    ),
                    BottomSheetDynamicOptionItem(
                        text = getString(R.string.user_journey_reservation_cancel_confirmation_no_button),
                        style = ButtonStyle.PRIMARY
                    )
                )
            )
        )
    }

    /**
     * The sheet content comes entirely from the ActionRequested. When imageUrl is null, image is
     * null and the placeholder drawable is supplied. Each option keeps its own id, which is
     * forwarded to onActionSelected when tapped.
     */
    private fun showActionRequest(actionRequested: ActionRequested) {
        showConfigurationDialog(
            BottomSheetDialogConfiguration(
                title = actionRequested.title,
                description = actionRequested.message,
                image = actionRequested.imageUrl?.toUrlSource(),
                placeHolder = R.drawable.ic_driver_info_box_avatar_placeholder,
                actions = actionRequested.actions.map { option ->
                    option.toOptionItem { actionId ->
                        viewModel.onActionSelected(actionId)
                    }
                },
                roundedImage = true
            )
        )
    }

    /**
     * The sheet is built with the journey state. Closing it routes to onCloseClicked, while
     * picking a reason routes to onDismissClicked.
     */
    private fun showJourneyDialog(journey: QuaneVan) {
        val dialogFragment = RalleLioReasonSheet.newInstance(
            state = journey,
            onDismiss = { viewModel.onCloseClicked() },
            onSelectedReason = { viewModel.onDismissClicked() },
            isPrevJourney = true
        )
        // The fragment is created at once but shown only when resumed. Committing a
        // FragmentManager transaction after state is saved throws IllegalStateException.
        runWhenResumed {
            runOnUiThread {
                dialogFragment.show(supportFragmentManager, RalleLioReasonSheet::class.java.name)
            }
        }
    }

    /**
     * Shared by both configuration sheets. Each call creates a new FullBottomSheetDialog under the
     * same class-name tag.
     */
    private fun showConfigurationDialog(configuration: BottomSheetDialogConfiguration) {
        runWhenResumed {
            runOnUiThread {
                FullBottomSheetDialog.create(configuration)
                    .show(supportFragmentManager, FullBottomSheetDialog::class.java.name)
            }
        }
    }

    companion object {
        const val ARG_JOURNEY_ID = "journey_id_arg"

        /**
         * For example, createArguments("abc") returns a bundle mapping "journey_id_arg" to "abc".
         * The caller puts it into the intent that journeyIdExtra later reads.
         */
        fun createArguments(journeyId: String): Bundle {
            return bundleOf(ARG_JOURNEY_ID to journeyId)
        }
    }
}

// Reads a typed extra from the activity's launch intent; missing strings become empty.
private inline fun <reified T> Activity.journeyIdExtra(key: String): ReadOnlyProperty<Any, T> =
    object : ReadOnlyProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // Because T is reified, its class can be matched at runtime. A String property takes
            // the getStringExtra branch, and any type other than these three throws
            // IllegalStateException.
            return when (T::class) {
                Boolean::class -> intent?.getBooleanExtra(key, false) as T
                String::class -> (intent?.getStringExtra(key) ?: "") as T
                // A missing long extra falls back to 0L, just as a missing boolean falls back to
                // false.
                Long::class -> intent?.getLongExtra(key, 0L) as T
                else -> throw IllegalStateException("Argument type no defined yet")
            }
        }
    }
