/*
 * Shows the reservation confirmation as a full-screen dialog drawn with Compose. The view model
 * comes from the app component's factory in onAttach and is started in onCreate. Its view state is
 * collected inside the composition: Data renders the confirmation content, and Dismissed closes
 * the dialog. onStart stretches the dialog window to fill the screen.
 */
package app.reservation.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.ui.BackPressHandler
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import di.component as appComponent
import reservationmodel.ReservationConfirmationState
import reservationui.ReservationConfirmationContent
import theme.AppTheme

class ReservationConfirmationFragment :
    AppCompatDialogFragment(),
    BackPressHandler {

    /**
     * Assigned in onAttach. It must be set before viewModel is first read, because the viewModels
     * delegate asks for the factory lazily on that first access.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: ReservationConfirmationViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModelFactory = appComponent().viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)

        viewModel.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, so it lives
        // exactly as long as the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val state by viewModel.viewState.collectAsState()
                // contentState is read through a property, so no smart cast applies, and the Data
                // branch casts explicitly.
                when (state.contentState) {
                    is ReservationConfirmationState.ContentState.Data -> ReservationConfirmationContent(
                        contentState = state.contentState as ReservationConfirmationState.ContentState.Data,
                        onDismiss = this@ReservationConfirmationFragment::dismiss
                    )
                    is ReservationConfirmationState.ContentState.Dismissed -> dismiss()
                }
            }
        }
    }

    override fun onStart() {
        // Window attributes are changed before super.onStart, which shows the dialog, so the
        // dialog first appears at full width and height.
        requireDialog().window?.attributes.apply {
            this?.width = WindowManager.LayoutParams.MATCH_PARENT
            this?.height = WindowManager.LayoutParams.MATCH_PARENT
        }

        super.onStart()
    }
}
