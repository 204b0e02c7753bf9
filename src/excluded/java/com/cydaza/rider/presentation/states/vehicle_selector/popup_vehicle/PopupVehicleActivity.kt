/*
 * Screen that shows one vehicle's popup and acts as the passive view of PopupVehiclePresenter. The
 * presenter is injected before the base onCreate, and the two buttons forward their clicks to it.
 * It then pushes the photo, title, description, disclaimer and action text back through the show
 * methods. Closing is driven by the presenter: the back button and the system back key both call
 * onCloseClicked, and the screen is actually left only when close() runs.
 */
package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle

import android.os.Bundle
import base.BaseActivity
import com.cydaza.rider.RiderApplication
import databinding.ActivityPopupVehicleBinding
import popupvehicle.PopupVehiclePresenter
import popupvehicle.PopupVehicleView
import qualifiers.ForActivity
import ui.ImageLoader
import ui.hide
import ui.show
import viewbinding.ViewBindingDelegate
import javax.inject.Inject

class PopupVehicleActivity : BaseActivity(), PopupVehicleView {

    override val binding: ActivityPopupVehicleBinding by ViewBindingDelegate(BindingInflater)

    @Inject
    @ForActivity
    lateinit var presenter: PopupVehiclePresenter

    override fun initViews() {
        super.initViews()
        setupBackButton()
        setupButton()
    }

    /**
     * System back goes to the presenter instead of finishing, so the presenter decides whether to
     * leave.
     */
    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    override fun showPhoto(photoUrl: String) {
        ImageLoader(this).load(photoUrl, binding.popupVehicleImageView)
    }

    override fun showActionText(actionText: String) {
        binding.popupVehicleButton.text = actionText
    }

    override fun showDisclaimer(disclaimerText: String) {
        binding.popupVehicleDisclaimerView.text = disclaimerText
    }

    override fun showTitle(title: String) {
        binding.popupVehicleTitleView.text = title
    }

    override fun showDescription(description: String) {
        binding.popupVehicleDescriptionView.text = description
    }

    /**
     * Calls super.onBackPressed directly, because the overridden onBackPressed would only route
     * back into the presenter again.
     */
    override fun close() {
        super.onBackPressed()
    }

    fun setupButton() {
        binding.popupVehicleButton.setOnClickListener {
            presenter.onActionClicked()
        }
    }

    fun setupBackButton() {
        binding.popupVehicleBackButton.setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is already set for
        // anything the base class triggers; reading it before injection throws
        // UninitializedPropertyAccessException.
        RiderApplication.Companion.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Swaps the loading indicator for the content container and the action button.
     */
    override fun showContent() {
        binding.popupVehicleContainer.show()
        binding.popupVehicleButton.show()
        binding.popupVehicleLoadingView.hide()
    }
}
