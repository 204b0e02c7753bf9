/*
 * Shows a rating screen as a bottom sheet that is fully expanded and can't be hidden, with Compose
 * content driven by RatingViewModel. Launch values go into the arguments bundle in newInstance,
 * are read back through delegate properties, and are passed to the view model in onCreate. The
 * Compose UI renders viewState and forwards user actions to view model methods. A Dismiss event
 * notifies the registered listener and closes the sheet.
 */
package rating

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvovo.passenger.android.R
import app.ui.BackPressHandler
import di.ComponentProvider
import viewmodel.ViewModelFactory
import effect.CollectEffect
import rating.state.RatingContent
import rating.state.RatingEvent
import rating.state.RatingViewModel
import theme.AppTheme

class RatingSheetFragment : BottomSheetDialogFragment(), BackPressHandler {

    /**
     * Assigned in onAttach. It must be set before viewModel is first read, because the viewModels
     * delegate asks this factory lazily, and reading an unassigned lateinit throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: RatingViewModel by viewModels { viewModelFactory }
    /**
     * Kept only in this field, not in the arguments bundle, so a fragment the system recreates has
     * no listener until setRatingListener is called again.
     */
    private var closeListener: RatingDismissListener? = null

    private val journeyId by StringArgumentProperty(this, PARAM_JOURNEY_ID)
    private val serviceType by SecondStringArgumentProperty(this, PARAM_SERVICE_TYPE)
    /**
     * These delegates read the arguments on every access. stopsNumber is -1 when its key is absent
     * and null when the fragment has no arguments.
     */
    private val stopsNumber by IntegerArgumentProperty(this, PARAM_STOPS_NUMBER)

    fun setRatingListener(ratingListener: RatingDismissListener) {
        this.closeListener = ratingListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        // This is the first access to viewModel, after onAttach has supplied the factory.
        viewModel.initialize(journeyId, serviceType, stopsNumber)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).apply {
                // The sheet behavior is configured when the dialog is shown, not when it is
                // created.
                setOnShowListener { configureBottomSheet(it) }
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle being destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                CollectEffect(viewModel.events) { event ->
                    when (event) {
                        RatingEvent.Dismiss -> notifyAndDismiss()
                    }
                }
                RatingContent(
                        state = state,
                        ratingOptionSelect = viewModel::onRatingOptionSelected,
                        onWriteCommentClick = viewModel::navigateToComment,
                        onSubmitClick = viewModel::submitRating,
                        onOptionSelect = viewModel::toggleOption
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume2()
    }

    private fun notifyAndDismiss() {
        // The listener is told first, then the sheet is dismissed. With no listener set, only the
        // dismissal happens.
        closeListener?.onClose()
        dismiss()
    }

    private fun configureBottomSheet(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.run {
            isHideable = false
            skipCollapsed = true
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        private const val PARAM_JOURNEY_ID = "param_journey_id"
        private const val PARAM_SERVICE_TYPE = "param_service_type"
        private const val PARAM_STOPS_NUMBER = "param_stops_number"

        fun newInstance(
                journeyId: String,
                serviceType: String,
                stopsNumber: Int
        ) = RatingSheetFragment().apply {
            // These keys must match the ones the argument delegates above read.
            arguments = bundleOf(
                    PARAM_JOURNEY_ID to journeyId,
                    PARAM_SERVICE_TYPE to serviceType,
                    PARAM_STOPS_NUMBER to stopsNumber
            )
        }
    }
}
