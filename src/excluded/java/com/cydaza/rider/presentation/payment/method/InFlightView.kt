/*
 * Drives a payment-method progress panel built from one inflated binding. It switches among
 * uploading, success and error states by replacing the ConstraintLayout constraints of its
 * children with those declared in a state layout. showError and showSuccess animate that swap
 * through transitionToLayout, which reuses one lazily built AutoTransition, while showUploading
 * applies its constraints at once. Each state then fills the icon, title, subtitle and buttons
 * from an InFlightConfig and hides the views whose entry is null. updateUploadingTexts can be
 * called on its own to refresh the uploading texts without touching the constraints.
 */
package com.cydaza.rider.presentation.payment.method

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.binding.InflightIdleBinding
import ui.hide
import ui.makeInvisible
import ui.show
import com.solvovo.passenger.android.R

@StabilityInferred(parameters = 0)
class InFlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the panel's children with this view as parent; every state method reaches the icon,
     * texts and buttons through this binding.
     */
    private val mInflight = InflightIdleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The medium animation time is read from platform resources on first use only, then cached.
     */
    private val animTimeLazy = lazy { readMediumAnimTime() }
    private val animTime get() = animTimeLazy.value
    /**
     * Built on the first transition and reused by every later one, so its interpolator and
     * duration are set once.
     */
    private val defaultTransitionLazy = lazy { createDefaultTransition() }
    private val defaultTransition get() = defaultTransitionLazy.value

    private fun readMediumAnimTime(): Long =
        resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

    private fun createDefaultTransition(): AutoTransition {
        return AutoTransition().apply {
            interpolator = LinearOutSlowInInterpolator()
            duration = animTime
        }
    }

    /**
     * A null config hides the button; otherwise its text is resolved and its click listener
     * replaced, so only the most recent config's action runs on tap.
     */
    private fun setMainActionButton(buttonConfig: InFlightConfig.ButtonConfig?) = with(mInflight) {
        if (buttonConfig != null) {
            actionButton.text = buttonConfig.text.resolve(context)
            actionButton.setOnClickListener { buttonConfig.action.invoke() }
            actionButton.show()
        } else {
            actionButton.hide()
        }
    }

    /**
     * Follows the same rule as the main button, for the secondary button.
     */
    private fun setSecondaryActionButton(buttonConfig: InFlightConfig.ButtonConfig?) = with(mInflight) {
        if (buttonConfig != null) {
            secondaryActionButton.text = buttonConfig.text.resolve(context)
            secondaryActionButton.setOnClickListener { buttonConfig.action.invoke() }
            secondaryActionButton.show()
        } else {
            secondaryActionButton.hide()
        }
    }

    // Animates the constraints of this view to the ones declared in the given layout.
    fun transitionToLayout(@LayoutRes layout: Int) {
        // Must come before applyTo: the transition records the current layout first, then animates
        // the constraint changes applied afterwards in this frame; called after applyTo, the views
        // would jump.
        TransitionManager.beginDelayedTransition(this@InFlightView, defaultTransition)
        val constraint = ConstraintSet().apply {
            // Copies the constraints of each view in the state layout; applyTo then matches them
            // to this view's children by id.
            clone(context, layout)
        }
        constraint.applyTo(this@InFlightView)
    }

    fun showError(errorConfig: InFlightConfig.ErrorConfig) {
        transitionToLayout(R.layout.view_inflight_error)

        if (errorConfig.iconRes != null) {
            mInflight.icon.setImageResource(errorConfig.iconRes)
        } else {
            mInflight.icon.hide()
        }
        if (errorConfig.title != null) {
            mInflight.title.text = errorConfig.title.resolve(context)
        } else {
            mInflight.title.hide()
        }
        if (errorConfig.subtitle != null) {
            mInflight.subtitle.text = errorConfig.subtitle.resolve(context)
        } else {
            mInflight.subtitle.makeInvisible()
        }
        setMainActionButton(errorConfig.mainButtonConfig)
        setSecondaryActionButton(errorConfig.secondaryButtonConfig)
    }

    fun showSuccess(successConfig: InFlightConfig.SuccessConfig) {
        transitionToLayout(R.layout.view_inflight_success)

        if (successConfig.iconRes != null) {
            mInflight.icon.setImageResource(successConfig.iconRes)
        } else {
            mInflight.icon.hide()
        }
        if (successConfig.title != null) {
            mInflight.title.text = successConfig.title.resolve(context)
        } else {
            mInflight.title.hide()
        }
        if (successConfig.subtitle != null) {
            mInflight.subtitle.show()
            mInflight.subtitle.text = successConfig.subtitle.resolve(context)
        } else {
            mInflight.subtitle.makeInvisible()
        }
        if (successConfig.subtitleActionButton != null) {
            mInflight.subtitleActionButton.show()
            mInflight.subtitleActionButton.text = successConfig.subtitleActionButton.text.resolve(context)
            mInflight.subtitleActionButton.setOnClickListener {
                successConfig.subtitleActionButton.action.invoke()
            }
        } else {
            mInflight.subtitleActionButton.hide()
        }
        setMainActionButton(successConfig.mainButtonConfig)
        // Success configs have no secondary button entry, so it is hidden whatever an earlier
        // error state showed.
        mInflight.secondaryActionButton.hide()
    }

    fun showUploading(uploadingConfig: InFlightConfig.UploadingConfig) {
        // Unlike the other states, these constraints are applied without beginDelayedTransition,
        // so the switch to uploading is not animated.
        val constraints = ConstraintSet()
        constraints.clone(context, R.layout.view_inflight_uploading)
        constraints.applyTo(this)
        updateUploadingTexts(uploadingConfig)
    }

    /**
     * Touches only the title and subtitle, so texts can change during upload without re-applying
     * constraints.
     */
    fun updateUploadingTexts(uploadingConfig: InFlightConfig.UploadingConfig) {
        if (uploadingConfig.title != null) {
            mInflight.title.text = uploadingConfig.title.resolve(context)
        } else {
            mInflight.title.hide()
        }
        if (uploadingConfig.subtitle != null) {
            mInflight.subtitle.text = uploadingConfig.subtitle.resolve(context)
        } else {
            mInflight.subtitle.makeInvisible()
        }
    }
}
