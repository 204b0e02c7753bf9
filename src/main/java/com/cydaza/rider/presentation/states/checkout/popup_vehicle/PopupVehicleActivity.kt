/*
 * Shows a vehicle popup (photo, title, description, disclaimer and an action button) whose content
 * the presenter pushes in through the PopupVehicleView methods. Both button clicks and the system
 * back press go to the presenter, which decides what happens next. When the screen should close,
 * the presenter calls finishScreen, which is the only path here that performs the real back
 * navigation. Window insets are wired in onCreateView, and showContent swaps the loading view out
 * for the container and the button.
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.Insets
import presentation.base.BaseActivity
import com.cydaza.rider.RiderApplication
import app.binding.PopupVehicleBinding as ActivityPopupVehicleBinding
import windowinsets.doOnApplyInsets as setupInsets
import javax.inject.Inject
import app.lifecycle2.InjectPresenter
import popupvehicle.PopupVehiclePresenter
import popupvehicle.PopupVehicleView
import app.ui.ImageLoader
import app.ui.enableEdgeToEdge
import app.ui.makeInvisible
import app.ui.setMargins
import app.ui.show
import viewbinding.ViewBindingDelegate

class PopupVehicleActivity : BaseActivity(), PopupVehicleView {

    @InjectPresenter
    @Inject
    lateinit var presenter: PopupVehiclePresenter

    override val binding by ViewBindingDelegate(ActivityPopupVehicleBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and app attachment run before super.onCreate, so they are already in place
        // when the base activity runs its own creation steps.
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onContentReady() {
        super.onContentReady()

        // Listeners are bound only after super.onContentReady, once the base activity reports the
        // content as ready.
        bindBackButton()
        bindPrimaryButton()
    }

    private fun bindPrimaryButton() {
        binding.popupVehicleButton.setOnClickListener(::onPrimaryButtonClick)
    }

    private fun bindBackButton() {
        binding.floatingBack.setOnClickListener(::onBackButtonClick)
    }

    private fun onPrimaryButtonClick(view: View) {
        presenter.onActionClicked()
    }

    private fun onBackButtonClick(view: View) {
        presenter.onBackClicked()
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // onCreateView runs for views being inflated. When a parent is given, an insets callback
        // is registered on it so applyInsets can adjust that parent, and null parents are skipped.
        parent?.setupInsets { applyInsets(parent, it) }
        return super.onCreateView(parent, name, context, attrs)
    }

    // Keeps the floating back button and the content clear of the system bars.
    private fun applyInsets(view: View, insets: Insets) {
        // The top inset becomes the back button's top margin, so a 24px status bar gives a 24px
        // margin.
        val backButton = binding.floatingBack
        backButton.setMargins(topMarginInPx = insets.top)
        // Only the bottom padding is replaced by the bottom inset, and the left, top and right
        // padding are kept.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
    }

    override fun showVehiclePhoto(photoUrl: String) {
        // A new loader is created on every call, and the image goes straight into the popup image
        // view.
        val imageLoader = ImageLoader(this)
        imageLoader.loadPlaceholderInto(photoUrl, null, binding.popupVehicleImageView)
    }

    override fun showDisclaimer(disclaimerText: String) {
        binding.disclaimerText.text = disclaimerText
    }

    override fun showTitle(title: String) {
        binding.popupVehicleTitleText.text = title
    }

    override fun finishScreen() {
        // This calls super.onBackPressed directly. Going through the override below would send the
        // press back to the presenter instead of closing the screen.
        super.onBackPressed()
    }

    override fun showContent() {
        binding.popupVehicleContainer.show()
        binding.popupVehicleButton.show()
        binding.popupVehicleLoadingView.makeInvisible()
    }

    override fun showDescription(description: String) {
        binding.popupVehicleSubtitleText.text = description
    }

    /**
     * Back presses never close the screen here. The presenter decides, and the screen closes only
     * if the presenter calls finishScreen.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun setActionText(actionText: String) {
        binding.popupVehicleButton.setText(actionText)
    }
}
