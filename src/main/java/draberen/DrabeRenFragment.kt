/*
 * Implements the place detail view: presenter calls arrive through DrabeRenContract and change the
 * toolbar, form fields, save button and map marker, or show error whispers and bottom sheets. User
 * input flows the other way: setupListeners forwards name edits, address field taps and save taps,
 * and setupMap forwards map taps, all to the presenter. onAttach must run first because it sets
 * the toolbarDelegate that resetForm uses; onViewReady then resets the form and wires the
 * listeners. The MapView follows the fragment lifecycle through an observer that is added in
 * setupMap and removed in onDestroyView.
 */
package draberen

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import presentation.base2.BaseFragment
import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.databinding.FragmentDrabeRenBinding
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import app.lifecycle2.InjectPresenter
import javax.inject.Inject
import app.map.MapZoomLevel
import strings.toOptionalString
import toolbar.ToolbarDelegate
import app.ui.TextResource
import ui.createBitmapFromResource
import app.ui.disable
import app.ui.enable
import app.ui.hide
import app.ui.show
import viewbinding.ViewBindingProperty
import app.view.TextChangeMode
import app.view.linkFormFields
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

/**
 * Screen for creating or editing a saved place. It holds a form with a name and an address, plus a
 * static map showing the chosen point. The presenter drives it through DrabeRenContract.
 */
class DrabeRenFragment : BaseFragment(), DrabeRenContract {

    override fun onBackPressed() = presenter.onBackPressed()

    override val layoutId: Int = R.layout.fragment_my_place_detail

    @Inject
    @InjectPresenter
    lateinit var presenter: DrabeRenPresenter

    /**
     * Set in onAttach from the host context, so the host must implement ToolbarDelegate or the
     * cast throws.
     */
    private lateinit var toolbarDelegate: ToolbarDelegate

    val binding by ViewBindingProperty(this, FragmentDrabeRenBinding::bind)

    // Forwards the fragment's lifecycle events to the embedded MapView.
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when(event) {
            // Each ON_CREATE passes a fresh empty Bundle, so no saved map state is restored.
            Lifecycle.Event.ON_CREATE -> binding.mapView.onCreate(Bundle())
            Lifecycle.Event.ON_START -> binding.mapView.onStart()
            Lifecycle.Event.ON_RESUME -> binding.mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> binding.mapView.onPause()
            Lifecycle.Event.ON_STOP -> binding.mapView.onStop()
            Lifecycle.Event.ON_DESTROY -> binding.mapView.onDestroy()
            else -> {
            }
        }
    }

    /**
     * Shows the string as an ERROR whisper on the binding's root view; the four error methods
     * below all go through this.
     */
    private fun showErrorSnackbar(@StringRes textId: Int) {
        val rootView = binding.rootView
        WhisperView.showWhisper(
            rootView,
            WhisperViewContent(TextResource(textId), WhisperType.ERROR)
        )
    }

    override fun showCreateError() {
        showErrorSnackbar(R.string.my_places_create_favorite_error)
    }

    override fun showLoading() {
        binding.savePlaceButton.setLoading(true)
    }
    override fun showSuggestionError() {
        showErrorSnackbar(R.string.my_places_get_location_from_suggestion_error)
    }

    override fun setName(name: String) {
        binding.nameFormField.setText(name)
    }

    override fun showUpdateError() {
        showErrorSnackbar(R.string.my_places_update_favorite_error)
    }

    override fun showDeleteError() {
        showErrorSnackbar(R.string.my_places_delete_favorite_error)
    }

    /**
     * A null address is shown as an empty field.
     */
    override fun setAddress(address: String?) {
        binding.addressField.setText(address.orEmpty())
    }

    override fun hideLoading() {
        binding.savePlaceButton.setLoading(false)
    }

    override fun showSaveButton() {
        binding.savePlaceButton.enable()
    }

    override fun hideSaveButton() {
        binding.savePlaceButton.disable()
    }

    override fun hideToolbarDelete() {
        toolbarDelegate.getToolbar().hideRightText()
    }

    override fun showDeleteToolbar() {
        toolbarDelegate.getToolbar().setRightText(getString(R.string.general_delete))
        toolbarDelegate.getToolbar().setRightTextColor(R.color.default_action_negative)
        // Tapping the delete text goes straight to presenter.onDeleteConfirmed; removing the right
        // icon afterwards leaves the text as the only right-side action.
        toolbarDelegate.getToolbar().setOnRightTextClick(presenter::onDeleteConfirmed)
        clearToolbarAction()
    }

    override fun clearToolbarAction() {
        toolbarDelegate.getToolbar().removeRightIcon()
    }

    override fun setTitle(textWrapper: TextResource) {
        toolbarDelegate.getToolbar().setTitle(textWrapper.toString(requireContext()))
    }

    /**
     * Only hides the right text; the title and the click listener set earlier stay as they are.
     */
    override fun resetToolbar() {
        hideToolbarDelete()
    }

    override fun focusNameField() {
        binding.nameFormField.show()
        binding.nameFormField.requestFocus()
    }

    override fun unfocusNameField() {
        binding.nameFormField.clearFocus()
    }

    /**
     * Does nothing unless the host is an AppCompatActivity; otherwise the sheet is shown once the
     * activity is resumed, on the UI thread, tagged with the DynamicBottomSheetFragment class
     * name.
     */
    override fun showConfigDialog(configuration: BottomSheetDialogConfiguration) {
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.runWhenResumed {
                activity.runOnUiThread {
                    DynamicBottomSheetFragment(configuration).show(
                        activity.supportFragmentManager,
                        DynamicBottomSheetFragment::class.java.name
                    )
                }
            }
        }
    }

    /**
     * Same steps and same tag as showConfigDialog.
     */
    override fun showConfigDialogAlt(configuration: BottomSheetDialogConfiguration) {
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.runWhenResumed {
                activity.runOnUiThread {
                    DynamicBottomSheetFragment(configuration).show(
                        activity.supportFragmentManager,
                        DynamicBottomSheetFragment::class.java.name
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected presenter with the one returned by getPresenter().
        presenter = getPresenter() as DrabeRenPresenter
        toolbarDelegate = context as ToolbarDelegate
    }

    override fun onViewReady() {
        super.onViewReady()
        resetForm()
        setupListeners()
    }

    private fun setupListeners() {
        // Name text changes go to the presenter under TextChangeMode.WHEN_IN_FOCUS; the address
        // field has no text listener and is handled through taps on its container instead.
        binding.nameFormField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS) {
            presenter.onNameChanged(it.toOptionalString())
        }

        binding.addressFieldContainer.setOnClickListener {
            presenter.onAddressFieldClick()
        }

        binding.savePlaceButton.setOnClickListener {
            presenter.onSaveClick()
        }
    }

    /**
     * Hides any right toolbar text, links the address and name fields in that order, makes both
     * editable, then sets up the map.
     */
    fun resetForm() {
        toolbarDelegate.getToolbar().hideRightText()
        getFormFields().apply {
            linkFormFields(this)
            forEach { it.setEditable(true) }
        }
        setupMap()
    }

    fun getFormFields(): List<FormEditTextField> {
        return listOf(
            binding.addressField,
            binding.nameFormField
        )
    }

    fun setupMap() {
        // A newly added lifecycle observer is brought up to the current state, so the MapView
        // still gets onCreate, onStart and the rest even though this runs after the fragment was
        // created.
        lifecycle.addObserver(lifecycleObserver)
        binding.mapView.getMapAsync {
            // Every control and gesture is turned off, which makes the map a fixed preview; the
            // only interaction left is a tap, forwarded to presenter.onMapClick.
            it.uiSettings.isCompassEnabled = false
            it.uiSettings.isZoomControlsEnabled = false
            it.uiSettings.isMyLocationButtonEnabled = false
            it.uiSettings.isRotateGesturesEnabled = false
            it.uiSettings.isScrollGesturesEnabled = false
            it.uiSettings.isZoomGesturesEnabled = false
            it.uiSettings.isTiltGesturesEnabled = false
            it.uiSettings.isMapToolbarEnabled = false
            it.uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = false
            it.isMyLocationEnabled = false
            it.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.gmaps_style))
            it.setOnMapClickListener {
                presenter.onMapClick()
            }
        }
    }

    override fun showMarker(point: Point, markerResId: Int) {
        binding.mapView.getMapAsync {
            // Clearing first removes any earlier marker, so each call leaves only the new one on
            // the map.
            it.clear()
            val latLng = LatLng(point.latitude, point.longitude)
            val bitmap =
                BitmapDescriptorFactory.fromBitmap(requireContext().createBitmapFromResource(markerResId))
            val markerOptions = MarkerOptions()
                .position(latLng)
                .icon(bitmap)

            // The camera centres on the point at MapZoomLevel.MAX before the marker is added.
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, MapZoomLevel.MAX.level))
            it.addMarker(markerOptions)
        }
    }

    override fun onDestroyView() {
        // The MapView is destroyed before super.onDestroyView, while the binding's view still
        // exists, and the observer is removed afterwards so a later ON_DESTROY does not reach it.
        binding.mapView.onDestroy()
        super.onDestroyView()
        lifecycle.removeObserver(lifecycleObserver)
    }
}
