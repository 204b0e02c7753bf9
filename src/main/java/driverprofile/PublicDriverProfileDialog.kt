/*
 * Shows a driver's public profile as a full-screen dialog drawn with Compose and driven by a view
 * model. onAttach fetches the view-model factory, and the lazily built view model depends on it,
 * so it is first used in onCreate. onCreate starts the load from the arguments only on a fresh
 * creation. onCreateView then renders the view model's state. Back dismisses the dialog, while
 * retry and scrolling send the same arguments back to the view model. The arguments exist only
 * when the dialog is built through newInstance.
 */
package driverprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.driverprofile.DriverProfileViewModel
import app.analytics.driverprofile.PublicDriverProfileArguments
import com.solvovo.passenger.android.R
import di.ComponentProvider
import theme.AppTheme
import viewmodel.ViewModelFactory
import app.analytics.driverprofile.PublicDriverProfileDialog as PublicDriverProfileContent

/**
 * The driver's public profile over the whole screen: the name and photo of the arguments at once,
 * then what the server tells of the driver; back closes it.
 */
class PublicDriverProfileDialog : DialogFragment() {

    /**
     * This is set in onAttach. The viewModels delegate reads it only on first access, so the view
     * model must not be touched before the fragment is attached.
     */
    private lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: DriverProfileViewModel by viewModels { viewModelFactory }

    /**
     * The arguments are read back from the bundle on each access. requireArguments throws if no
     * arguments were set, and the cast fails if the key holds another type.
     */
    @Suppress("DEPRECATION")
    private val profile: PublicDriverProfileArguments
        get() = requireArguments().getSerializable(KEY_ARGUMENTS) as PublicDriverProfileArguments

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen theme without a title lets the Compose content fill the whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        // The load starts only on a fresh creation. When the dialog is recreated with saved state,
        // no new load is started here.
        if (savedInstanceState == null) viewModel.loadDriverProfile(profile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // The state is collected only while the lifecycle is at least STARTED, and
                    // each new state recomposes the content.
                    val state by viewModel.viewState.collectAsStateWithLifecycle()
                    // Back only dismisses. Retry and scrolling hand the same arguments to the view
                    // model.
                    PublicDriverProfileContent(
                        state = state,
                        onBackClick = ::dismiss,
                        onRetryClick = { viewModel.onRetryClicked(profile) },
                        onContentScroll = { viewModel.trackDriverProfileViewed(profile) },
                    )
                }
            }
        }

    companion object {
        /**
         * newInstance stores the arguments under this key, and profile reads them from it.
         */
        private const val KEY_ARGUMENTS = "param_driver_profile"

        /**
         * The arguments go into the bundle as a Serializable value, which is why profile reads
         * them back with getSerializable.
         */
        fun newInstance(profile: PublicDriverProfileArguments): PublicDriverProfileDialog =
            PublicDriverProfileDialog().apply { arguments = bundleOf(KEY_ARGUMENTS to profile) }
    }
}
