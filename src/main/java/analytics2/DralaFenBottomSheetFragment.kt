/*
 * Shows a bottom sheet whose Compose content renders the view model's UI state for a point and a
 * time passed in through fragment arguments. newInstance stores the point and the
 * epoch-millisecond time in the arguments bundle, and argumentsOf reads them back as a Point and a
 * Date, both for the first load in onCreate and for every retry. The view model factory is
 * assigned in onAttach, before onCreate first reads the lazily created view model.
 */
package analytics2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.BackPressHandler
import com.cydaza.rider.domain.deviceposition.model.Point
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import java.util.Date
import theme.AppTheme2

class DralaFenBottomSheetFragment : BottomSheetDialogFragment(), BackPressHandler, app.journey.navigation.Dialog {

    /**
     * Created on first access, so viewModelFactory must already be assigned by then.
     */
    private val viewModel by viewModels<DralaFenViewModel> { viewModelFactory }
    lateinit var viewModelFactory: ViewModelFactory

    companion object {
        fun newInstance(from: Point, time: Long): DralaFenBottomSheetFragment {
            return DralaFenBottomSheetFragment().apply {
                arguments = bundleOf(
                    "param_from" to from,
                    "param_time" to time,
                )
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the point is absent or not a Point. fromTime is null
     * only when the whole arguments bundle is null, because getLong returns 0 for a missing key.
     */
    private fun argumentsOf(): Pair<Point, Date> {
        val fromPoint = arguments?.getSerializable("param_from") as? Point
        val fromTime = arguments?.getLong("param_time")

        requireNotNull(fromPoint) { "Fragment created without point data" }
        requireNotNull(fromTime) { "Fragment created without time data" }
        return fromPoint to Date(fromTime)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onBackPressed(): Boolean = super.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the dialog is built, which happens after onCreate, so the transparent
        // theme applies to the sheet window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        val (fromPoint, fromTime) = argumentsOf()


        // Runs on every fragment creation, including after the fragment is recreated.
        viewModel.load(from = fromPoint, time = fromTime)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive until the fragment's view lifecycle is destroyed, rather
        // than disposing it when the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Arguments are read again on each retry tap, so a retry uses the same point and
                // time as the first load.
                DralaFenDialog(
                    state = viewModel.uiState.collectAsStateWithLifecycle().value,
                    onBackClick = ::dismiss,
                    onRetryClick = {
                        val (fromPoint, fromTime) = argumentsOf()
                        viewModel.retryLoad(from = fromPoint, time = fromTime)
                    },
                    onChartTap = viewModel::onChartTap,
                )
            }
        }
    }

}
