/*
 * Shows a map with a fixed marker overlay in its centre so the rider can pick a location, and acts
 * as the view its presenter drives. Camera moves, map presses, button taps and toolbar actions go
 * to the presenter. The presenter calls back through the view methods to set the address text and
 * its colour, enable the confirm button, set the marker icon and toggle the restore-location
 * button. The embedded map view gets each activity lifecycle call in turn. `zoomLevel` and the
 * lazily captured address colours are shared state across those callbacks.
 */
package com.cydaza.rider.presentation.suggestions.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import presentation.base.BaseActivity
import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.InitialMapConfiguration
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.toolbar.ToolbarView
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.solvovo.passenger.android.R
import app.binding.ChooseLocationFromMapBinding
import viewbinding.ViewBindingDelegate
import dialogs2.DynamicBottomSheetFragment
import app.ui.dpToPxInt as toPxInt
import geometry.ChooseLocationModel
import geometry.MarkerOverlayView
import geometry.MarkerKeys as OverlayKey
import javax.inject.Inject
import app.lifecycle2.InjectPresenter
import app.locationonmap.ChooseLocationFromMapPresenter
import app.locationonmap.ChooseLocationFromMapView
import app.map.MapCallbackHolder
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapZoomLevel
import app.ui.TextResource
import app.ui.getColorCompat as colorFromRes
import app.ui.enableEdgeToEdge
import app.ui.hide
import app.ui.setMargins
import app.ui.show
import app.view.onClick as setDebouncedClickListener
import windowinsets.doOnApplyInsets as setWindowInsetsListener

class ChooseLocationFromMapActivity :
  BaseActivity(),
  ChooseLocationFromMapView,
  MapController.MapReadyCallback,
  MapController.MapGestureListener,
  MapController.BoundsCallback,
  ToolbarView.ToolbarListener {
  override val binding: ChooseLocationFromMapBinding by ViewBindingDelegate(ChooseLocationFromMapBinding::inflate)
  /**
   * Built on first use. The marker overlay key wraps `simpleMarkerOverMap`, and `showCameraMoving`
   * and `enableMapInteraction` both hand off to this model.
   */
  private val model by lazy {
    ChooseLocationModel(
      mapOf(
        OverlayKey.MarkerKey to MarkerOverlayView(binding.simpleMarkerOverMap)
      )
    )
  }

  /** The address text's own colours, read before any error colour is applied. */
  private val addressTextColors by lazy { binding.containerBinding.setOnMapAddress.textColors }

  @InjectPresenter @Inject lateinit var presenter: ChooseLocationFromMapPresenter

  /**
   * Overwritten on every camera bounds change and read by `showMapPoint`, so centering on a new
   * point keeps the zoom the user last left the map at.
   */
  var zoomLevel: Float = MapZoomLevel.DEFAULT.level

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    RiderApplication.attachActivity(this)
    // Edge-to-edge setup and attaching to the application happen before `super.onCreate`; the map
    // view gets the saved state only after it.
    super.onCreate(savedInstanceState)
    binding.map.onCreate(savedInstanceState)
  }

  override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
    // Runs only when a parent exists. It pushes the toolbar below the top system inset and pads
    // the parent's bottom by the bottom inset, keeping its other padding.
    parent?.setWindowInsetsListener { systemInsets ->
      val toolbar = binding.toolbar
      toolbar.setMargins(topMarginInPx = systemInsets.top)
      parent.setPadding(
        parent.paddingLeft,
        parent.paddingTop,
        parent.paddingRight,
        systemInsets.bottom
      )
    }
    return super.onCreateView(parent, name, context, attrs)
  }

  /**
   * Ends by disabling confirm and showing the loading text, so the screen starts in that state
   * until the presenter reports an address. Tapping the address sends whatever text is shown to
   * `openSearch`, even the loading or error message.
   */
  private fun bindButtons() {
    binding.containerBinding.confirmButton.setDebouncedClickListener {
      presenter.onEditClicked()
    }
    binding.containerBinding.setOnMapAddressContainer.setDebouncedClickListener {
      presenter.openSearch(binding.containerBinding.setOnMapAddress.text.toString())
    }
    showCenterPin()
    showLoadingIndicator()
  }

  /**
   * The ready listener is set at once. Drag and idle listeners and `initializeMapPoint` are set up
   * inside the block passed to `subscribeToMap`, so they depend on the controller being handed
   * back.
   */
  fun initMap() {
    binding.map.onMapReadyListener = this
    subscribeToMap {
      binding.map.onMapDragListener = this
      binding.map.onMapCameraIdle = this
      presenter.initializeMapPoint()
    }
    binding.locationIndicatorBinding.firstButton.setOnClickListener { presenter.restoreLastPoint() }
    bindButtons()
  }

  private fun setupToolbar() {
    // The floating cross leads to `onPrimaryAction`, which goes back.
    binding.toolbar.toolbarConfiguration = ToolbarConfiguration(ToolbarConfiguration.LeftIcon.FLOATING_CROSS, false)
    binding.toolbar.listener = this
  }

  override fun onDestroy() {
    // The map view is torn down before the activity itself.
    binding.map.onDestroy()
    super.onDestroy()
  }

  override fun onContentReady() {
    setupToolbar()
    initMap()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    binding.map.onLowMemory()
  }

  override fun onMapReady(map: GoogleMap) {
    binding.map.applyMapConfiguration(MapConfiguration())
    // The fixed padding of 12 dp, in pixels, is applied once the map is ready.
    binding.map.setPaddings(mapPadding, 0)
  }

  override fun onCameraBoundsChanged(bounds: LatLngBounds, zoom: Float?) {
    // A null zoom resets to the default level rather than keeping the previous one.
    zoomLevel = zoom ?: MapZoomLevel.DEFAULT.level
  }

  override fun onPause() {
    binding.map.onPause()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // On every resume the camera is reset to the presenter's initial point before the map resumes.
    binding.map.setInitialConfiguration(getCameraUpdate())
    binding.map.onResume()
  }

  override fun onMapMoved(point: Point, userInitiated: Boolean) {
    presenter.onMapCameraMoved(point, userInitiated)
  }

  override fun onMapPressed() {
    presenter.showMapLayout()
  }

  override fun showDuplicateAlertDialog(configuration: BottomSheetDialogConfiguration) {
    // Waits until the activity is resumed, then shows the sheet on the UI thread, tagged with the
    // fragment's class name.
    runWhenResumed {
      runOnUiThread { DynamicBottomSheetFragment.newInstance(configuration).show(supportFragmentManager, DynamicBottomSheetFragment::class.java.name) }
    }
  }

  override fun hideContent() {
    // This button restores the last point when tapped, and `moveCameraToPoint` hides it again.
    binding.locationIndicatorBinding.firstButton.show()
  }

  override fun showMapPoint(mapPoint: MapPoint) {
    binding.map.centerMapCameraAtPoint(mapPoint, zoomLevel)
  }

  override fun onPrimaryAction() = onBackPressed()

  override fun setScreenTitle(@StringRes screenTitle: Int) = binding.containerBinding.setOnMapTitle.setText(getText(screenTitle))

  override fun setButtonText(@StringRes buttonText: Int) {
    binding.containerBinding.confirmButton.getButtonText().text = getText(buttonText)
  }

  override fun showAddress(address: TextResource) {
    // Restores the original colours first, because `showGeolocationError` leaves the text in the
    // negative colour.
    binding.containerBinding.setOnMapAddress.setTextColor(addressTextColors)
    binding.containerBinding.setOnMapAddress.setText(address.resolve(this))
  }

  override fun showCameraMoving() = model.onCameraMoving()

  override fun enableMapInteraction() = model.onMapInteractionEnabled()

  override fun showCenterPin() {
    // Only disables confirm; `showConfirmButton` re-enables it.
    binding.containerBinding.confirmButton.isEnabled = false
  }

  override fun showConfirmButton() {
    binding.containerBinding.confirmButton.isEnabled = true
  }

  override fun setMarkerIcon(@DrawableRes resourceId: Int) {
    binding.simpleMarkerOverMap.setImageResource(resourceId)
    binding.simpleMarkerOverMap.show()
  }

  override fun moveCameraToPoint() {
    binding.locationIndicatorBinding.firstButton.hide()
  }

  override fun showLoadingIndicator() {
    binding.containerBinding.setOnMapAddress.setTextColor(addressTextColors)
    binding.containerBinding.setOnMapAddress.setText(R.string.confirm_search_loading)
  }

  override fun showGeolocationError() {
    binding.containerBinding.setOnMapAddress.setTextColor(addressTextColors)
    binding.containerBinding.setOnMapAddress.setText(R.string.my_places_error_getting_address)
    // Set after the text and kept until the next `showAddress` or `showLoadingIndicator` restores
    // the saved colours.
    binding.containerBinding.setOnMapAddress.setTextColor(colorFromRes(R.color.default_action_negative))
  }

  override fun setActionEnabled(show: Boolean) {
  }

  fun subscribeToMap(block: (MapController) -> Unit) {
    // The holder is tagged with this class name and carries the block to run with the map
    // controller.
    binding.map.setMapListener(MapCallbackHolder(ChooseLocationFromMapActivity::class.java.name, block))
  }

  fun getCameraUpdate(): InitialMapConfiguration =
    InitialMapConfiguration.InitialMapConfigurationWithCenter(presenter.resolveInitialPoint())

  companion object {
    // Computed once for the class and shared by every instance.
    val mapPadding = 12.toPxInt()
  }
}
