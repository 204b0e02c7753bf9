/*
 * Shows a screen composed with Jetpack Compose inside a slider and hands its logic to
 * SyreVanPresenter. newInstance puts a WelvoLorEvent in the arguments bundle. onViewCreated sets
 * up the Compose content and then gives that event to the presenter. The presenter sends a
 * FormAction back through onStateChanged. Storing it in Compose state makes ResultNavigation
 * recompose, and clicks in that UI go straight to presenter.onActionClick.
 */
package syrevan

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import app.binding.SyreVanBinding
import app.lifecycle2.InjectPresenter
import app.map.MapPoint
import app.map.MapZoomLevel
import mvp.BaseFragment
import app.slider.SliderStop
import theme.AppTheme
import viewbinding.ViewBindingProperty

internal class SyreVanFragment : BaseFragment(), NotificationBadge {

    @InjectPresenter
    override lateinit var presenter: SyreVanPresenter

    companion object {
        private const val ESTIMATION_ERROR_ARGUMENTS = "estimation_error_arguments"

        /**
         * readArguments reads the event back with getSerializable and a safe cast, so an event
         * stored here that is not Serializable will fail there.
         */
        fun newInstance(syreVanArguments: WelvoLorEvent): SyreVanFragment {
            val fragment = SyreVanFragment()
            fragment.arguments = bundleOf(ESTIMATION_ERROR_ARGUMENTS to syreVanArguments)
            return fragment
        }
    }

    private val binding by ViewBindingProperty(this, SyreVanBinding::bind)

    override val layoutId: Int
        get() = R.layout.fragment_estimation_error

    override fun getToolbarConfig(): ToolbarConfiguration =
        ToolbarConfiguration(ToolbarConfiguration.LeftIcon.FLOATING, false)

    override fun getSliderConfig() = SliderContainer.SliderConfig(fullscreen = false, radius = 12f)

    val topPadding by lazy { defaultStopHeight() }

    /**
     * Compose state, so each assignment in onStateChanged recomposes ResultNavigation. It starts
     * as a default FormAction until the presenter pushes one.
     */
    private var screenState by mutableStateOf(FormAction())

    private fun setupComposedViews() {
        binding.syreVanView.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                ResultNavigation(
                    state = screenState,
                    onActionLaunched = presenter::onActionClick
                )
            }
        }
    }

    override val stops: List<SliderStop> get() = listOf(
        SliderStop(position = defaultStopHeight())
    )

    /**
     * Throws when the bundle lacks the key or holds another type. One example is a fragment built
     * with the plain constructor instead of newInstance.
     */
    private fun readArguments(): WelvoLorEvent =
        arguments?.getSerializable(ESTIMATION_ERROR_ARGUMENTS) as? WelvoLorEvent
            ?: throw IllegalArgumentException("Fragment created without Estimation Error Arguments")

    override fun onStateChanged(state: FormAction) {
        this.screenState = state
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is resolved here, before onViewCreated needs it for applyArguments.
        presenter = resolvePresenter() as SyreVanPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content is set up before applyArguments, which pushes the first FormAction through
        // onStateChanged.
        setupComposedViews()
        presenter.applyArguments(readArguments())
    }

    override fun onBackPressed(): Boolean {
        presenter.navigateBack()
        // Returns true so the back press counts as handled, leaving the navigation to the
        // presenter.
        return true
    }

    override fun animateMapTo(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel) {
        // Does nothing while no map controller is available.
        mapController?.let { map ->
            map.centerMapCameraAtPoint(
                point = mapPoint,
                zoom = zoomLevel,
                animated = animated
            )
        }
    }
}
