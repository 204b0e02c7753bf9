/*
 * Map screen where the rider adjusts and confirms a favourite pickup point. Lifecycle callbacks
 * are forwarded to the map view. Once the content is ready, the map's loaded callback asks the
 * presenter for the location. The map-ready callback recenters the camera. Each point the user
 * selects goes to the presenter, which sends back the title, address, marker and button state
 * through the view methods. The confirm button starts disabled and shows a loading text until the
 * presenter calls showContent.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import presentation.base.BaseActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityConfirmPlaceMapBinding
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.toolbar.ToolbarView
import com.google.android.gms.maps.GoogleMap
import com.solvovo.passenger.android.R
import viewbinding.ViewBindingDelegate
import app.lifecycle2.InjectPresenter
import javax.inject.Inject
import app.map.MapCallbackHolder
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.StaticLayerConfiguration
import app.map.MapZoomLevel as ZoomLevel
import app.ui.TextResource
import app.ui.dpToPxInt
import app.ui.enableEdgeToEdge
import app.ui.getColorCompat
import app.ui.setMargins
import app.ui.dpToPxInt as toPxInt
import windowinsets.doOnApplyInsets as applyWindowInsets
import app.view.onClick as setClickListener

class ConfirmFavoritePickupPointActivity : BaseActivity(), ConfirmFavoritePickupPointView, MapController.PointSelectionListener, MapController.MapReadyCallback, ToolbarView.ToolbarListener {

    companion object {
        /**
         * Converted from 12 dp to pixels once, when the class loads, and used as the map's top
         * padding.
         */
        private val mapZoomLevel = 12.toPxInt()
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: ConfirmFavoritePickupPointPresenter

    override val binding: ActivityConfirmPlaceMapBinding by ViewBindingDelegate(ActivityConfirmPlaceMapBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        // The map's onCreate needs the saved state, and it runs after super.onCreate so that
        // binding already refers to the inflated layout.
        binding.map.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // On each insets pass, the toolbar's top margin takes the top inset and the parent's
        // bottom padding takes the bottom inset. The left, right and top padding are kept as they
        // are.
        parent?.applyWindowInsets {
            binding.toolbarView.setMargins(topMarginInPx = it.top)
            parent.setPadding(parent.paddingLeft, parent.paddingTop, parent.paddingRight, it.bottom)
        }
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onDestroy() {
        binding.map.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    override fun onContentReady() {
        setupToolbar()
        binding.map.onMapReadyListener = this
        binding.map.onMarkerUpdateListener = this
        // The callback is keyed by this activity's class name. setupMap runs only once the map
        // reports that it has loaded.
        binding.map.registerOnLoaded(
            MapCallbackHolder(ConfirmFavoritePickupPointActivity::class.java.name) { map ->
                setupMap(map)
            },
        )
        setupConfirmButton()
    }

    private fun setupMap(map: MapController) {
        // The presenter is asked for the location first, and then the map configuration turns off
        // the compass and the feature controlled by the first flag.
        presenter.showLocation()
        map.applyMapConfiguration(
            MapConfiguration(false, compassEnabled = false),
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        presenter.centerOnPoint()
        // When the map is ready the camera is recentred, and only then is the top padding set.
        binding.map.setTopPadding(mapZoomLevel)
    }

    override fun showTitle(title: String) {
        binding.containerBinding.titleTextView.text = title
    }

    override fun showAddress(address: TextResource) {
        binding.containerBinding.addressTextView.text = address.resolve(this.applicationContext)
        // Resets the colour to the secondary body colour, because showError may have turned the
        // text red.
        binding.containerBinding.addressTextView.setTextColor(getColorCompat(R.color.default_body_text_secondary))
    }

    /**
     * Replaces the address with an error message in the negative action colour. The next
     * showAddress call restores the normal colour.
     */
    override fun showError() {
        binding.containerBinding.addressTextView.setText(R.string.my_places_error_getting_address)
        binding.containerBinding.addressTextView.setTextColor(getColorCompat(R.color.default_action_negative))
    }

    override fun showMapPoint(mapPoint: MapPoint) {
        binding.map.centerMapCameraAtPoint(mapPoint, ZoomLevel.DEFAULT)
    }

    override fun showMarker(
        point: MapPoint,
        @DrawableRes marker: Int,
    ) {
        // Moves the camera to the point and shows the marker in a static layer with a 4 dp offset,
        // not as a map marker.
        binding.map.animateCameraToStatic(point, StaticLayerConfiguration(marker, 4.dpToPxInt()))
    }

    override fun onPointSelected(point: Point) {
        // Each point selected on the map is passed straight to the presenter, which then works out
        // the new address.
        presenter.onPointChanged(point)
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    private fun setupToolbar() {
        binding.toolbarView.toolbarConfiguration = ToolbarConfiguration(ToolbarConfiguration.LeftIcon.FLOATING_CROSS, false)
        binding.toolbarView.listener = this
    }

    override fun onPrimaryAction() {
        onBackPressed()
    }

    override fun setActionEnabled(enabled: Boolean) { }

    fun setupConfirmButton() {
        binding.containerBinding.confirmButton.text = getString(R.string.my_places_adjust_direction_modal_view_button_tittle)
        binding.containerBinding.confirmButton.setClickListener {
            presenter.saveLocation()
        }
        // The button is disabled and the address shows the loading text straight after setup,
        // until the presenter calls showContent and showAddress.
        close()
        onConfirmed()
    }

    override fun close() {
        // Only disables the confirm button. The activity stays open.
        binding.containerBinding.confirmButton.isEnabled = false
    }

    override fun showContent() {
        binding.containerBinding.confirmButton.isEnabled = true
    }

    override fun onConfirmed() {
        binding.containerBinding.addressTextView.setText(R.string.confirm_search_loading)
    }
}
