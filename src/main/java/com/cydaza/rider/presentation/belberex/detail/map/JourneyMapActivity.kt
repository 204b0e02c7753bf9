/*
 * Android screen that shows a journey on a map. The injected presenter sends the map
 * configuration, markers and route segments through the JourneyMapView callbacks, and the activity
 * draws them on the binding's map view. Calls that draw on the map are wrapped in
 * executeWhenReady. The activity forwards its lifecycle events to the map view and sets up a
 * floating toolbar whose primary action goes back.
 */
package com.cydaza.rider.presentation.belberex.detail.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import com.cydaza.rider.RiderApplication
import app.binding.JourneyMapBinding
import com.cydaza.rider.presentation.customviews.map.InitialMapConfiguration
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.toolbar.ToolbarView
import app.lifecycle2.InjectPresenter
import javax.inject.Inject
import journey.map.JourneyMapPresenter
import journey.map.JourneyMapView
import app.maproute.RouteSegment
import app.map.MapPoint
import app.map.MapPointBounds
import routing.RouteMode
import app.ui.enableEdgeToEdge
import app.ui.setMargins
import viewbinding.ViewBindingDelegate
import windowinsets.doOnApplyInsets

class JourneyMapActivity : BaseActivity(), JourneyMapView, ToolbarView.ToolbarListener {

    override val binding: JourneyMapBinding by ViewBindingDelegate(JourneyMapBinding::inflate)

    @InjectPresenter
    @Inject
    lateinit var presenter: JourneyMapPresenter

    private val toolbarConfiguration = ToolbarConfiguration(
        leftConfig = ToolbarConfiguration.LeftIcon.FLOATING
    )

    override fun createViewBinding(): JourneyMapBinding {
        return binding
    }

    private fun configureToolbar() {
        binding.toolbar.toolbarConfiguration = toolbarConfiguration
        binding.toolbar.listener = this
    }

    /**
     * Toolbar setup waits for the content-ready callback from BaseActivity rather than running in
     * onCreate.
     */
    override fun onContentReady() {
        configureToolbar()
    }

    override fun showMarkers(markers: List<MapMarker>, mapPoints: List<MapPoint>) {
        // Markers are drawn first, and then the camera fits the bounds of mapPoints. That list
        // comes in separately from the markers, so the visible area follows the points the
        // presenter passes.
        binding.mapView.executeWhenReady(JourneyMapActivity::class.java.name) {
            binding.mapView.drawMarkers(markers) {}
            binding.mapView.fitBounds(MapPointBounds(mapPoints))
        }
    }

    override fun showMapConfig(config: InitialMapConfiguration.InitialMapConfigurationWithMapPoints) {
        binding.mapView.applyInitialConfiguration(config)
    }

    override fun showRoutes(routes: List<RouteSegment>) {
        binding.mapView.executeWhenReady(JourneyMapActivity::class.java.name) {
            // Every route segment is drawn in DRIVING mode, whatever the segment content.
            binding.mapView.showNewRoutes(RouteMode.DRIVING, routes)
        }
    }

    /**
     * Edge-to-edge mode and the attachActivity call both run before super.onCreate. The map view
     * receives the saved state only after super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Keep the floating toolbar below the status bar
        parent?.doOnApplyInsets { windowInsets ->
            binding.toolbar.setMargins(topMarginInPx = windowInsets.top)
        }
        return super.onCreateView(parent, name, context, attrs)
    }

    /**
     * The map view is destroyed and paused before the activity's super call, while resume and
     * low-memory reach it after the super call.
     */
    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * The toolbar's floating left icon works as back navigation.
     */
    override fun onPrimaryAction() {
        onBackPressed()
    }

    // The toolbar action state is not used on this screen
    override fun setActionEnabled(enabled: Boolean) = Unit
}
