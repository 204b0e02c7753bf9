/*
 * Renders the payment panel's states from plain views stacked in a vertical LinearLayout, with no
 * layout resources and no animation. The three public show methods map their config onto one
 * private show call. That call sets every child's visibility, text and listener each time, so
 * nothing from an earlier state carries over.
 */
package com.cydaza.rider.presentation.payment.method

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.TextResource

/**
 * A payment method on its way in: uploading (a spinner), then its success or its error, each with
 * an icon, a title, a subtitle and the buttons as its InFlightConfig gives them.
 */
class InFlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val icon = ImageView(context)
    private val title = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
    private val subtitle = TextView(context).apply { gravity = Gravity.CENTER }
    private val subtitleButton = Button(context)
    private val mainButton = Button(context)
    private val secondaryButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Insertion order fixes the on-screen order from top to bottom: spinner, icon, title,
        // subtitle, subtitle button, main button, secondary button.
        listOf(progress, icon, title, subtitle, subtitleButton, mainButton, secondaryButton).forEach(::addView)
    }

    /**
     * Uploading passes no icon and no buttons, so only the spinner and the texts can show.
     */
    fun showUploading(config: InFlightConfig.UploadingConfig) =
        show(null, config.title, config.subtitle, null, uploading = true)

    /**
     * The secondary button keeps its null default here, so it is always gone in the success state.
     */
    fun showSuccess(config: InFlightConfig.SuccessConfig) =
        show(config.iconRes, config.title, config.subtitle, config.mainButtonConfig, uploading = false, subtitleButtonConfig = config.subtitleActionButton)

    /**
     * Errors have no subtitle button; it stays null and is therefore gone.
     */
    fun showError(config: InFlightConfig.ErrorConfig) =
        show(config.iconRes, config.title, config.subtitle, config.mainButtonConfig, uploading = false, secondaryButtonConfig = config.secondaryButtonConfig)

    private fun show(
        iconRes: Int?,
        titleText: TextResource?,
        subtitleText: TextResource?,
        button: InFlightConfig.ButtonConfig?,
        uploading: Boolean,
        subtitleButtonConfig: InFlightConfig.ButtonConfig? = null,
        secondaryButtonConfig: InFlightConfig.ButtonConfig? = null,
    ) {
        progress.visibility = if (uploading) VISIBLE else GONE
        icon.visibility = if (iconRes == null) GONE else VISIBLE
        iconRes?.let(icon::setImageResource)
        title.visibility = if (titleText == null) GONE else VISIBLE
        title.text = titleText?.resolve(context)
        // INVISIBLE rather than GONE keeps the subtitle's space, so the buttons below stay in
        // place when it is absent.
        subtitle.visibility = if (subtitleText == null) INVISIBLE else VISIBLE
        subtitle.text = subtitleText?.resolve(context)
        mainButton.visibility = if (button == null) GONE else VISIBLE
        mainButton.text = button?.text?.resolve(context)
        // The listener is set even for a null config; the safe calls make a tap do nothing then,
        // and each call replaces the previous state's action.
        mainButton.setOnClickListener { button?.action?.invoke() }
        subtitleButton.visibility = if (subtitleButtonConfig == null) GONE else VISIBLE
        subtitleButton.text = subtitleButtonConfig?.text?.resolve(context)
        subtitleButton.setOnClickListener { subtitleButtonConfig?.action?.invoke() }
        secondaryButton.visibility = if (secondaryButtonConfig == null) GONE else VISIBLE
        secondaryButton.text = secondaryButtonConfig?.text?.resolve(context)
        secondaryButton.setOnClickListener { secondaryButtonConfig?.action?.invoke() }
    }
}
