/*
 * A FrameLayout that inflates a prompt layout and rebuilds it from a UserPromptViewConfiguration
 * each time one is assigned. Rendering fills the image, title and message, then adds one styled
 * button per action in list order. Each button reports its own action to the configuration's
 * onActionTapped callback. onImageLoaded is read when the image load calls back, not when
 * rendering starts.
 */
package com.cydaza.rider.presentation.customviews.user_prompt_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.cydaza.rider.presentation.customviews.BrandButton
import com.solvovo.passenger.android.R
import app.binding.UserPromptBinding
import app.ui.SpanUtils
import uikit.setImage
import userprompt.UserPromptViewActionConfiguration
import userprompt.UserPromptViewConfiguration
import userprompt.UserPromptViewStyle
import app.view.dimensionFromRes as dimension
import app.view.onClick

class UserPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment re-renders, including null. A null configuration removes the buttons but
     * leaves the earlier title, message and image in place.
     */
    var configuration: UserPromptViewConfiguration? = null
        set(value) {
            field = value
            render()
        }

    var onImageLoaded: (() -> Unit)? = null

    val image: AppCompatImageView
        get() = binding.image

    private val binding = UserPromptBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * LINK-style actions lose the shadow. Every button is full width at brand_button_height, with
     * content_margin on the left, right and bottom and none on top, so stacked buttons are spaced
     * by their bottom margins.
     */
    fun buildActionButton(context: Context, action: UserPromptViewActionConfiguration): BrandButton {
        val button = BrandButton(context).apply {
            setText(action.message.resolve(context))
            SpanUtils.setTextAppearance(getButtonText(), R.style.BrandButtonTextAppearance)
            if (action.style == UserPromptViewStyle.LINK) {
                withShadow = false
            }
            type = action.style.type
            fontStyle = action.style.fontStyle
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.dimension(R.dimen.brand_button_height).toInt(),
            ).apply {
                setMargins(
                    context.dimension(R.dimen.content_margin).toInt(),
                    0,
                    context.dimension(R.dimen.content_margin).toInt(),
                    context.dimension(R.dimen.content_margin).toInt(),
                )
            }
        }
        return button
    }

    fun render() {
        with(binding) {
            // Clearing first stops repeated renders from piling up duplicate buttons.
            actionsContainer.removeAllViews()
            configuration?.let { configuration ->
                configuration.image?.let {
                    image.setImage(
                        image = it,
                        callback = { onImageLoaded?.invoke() },
                    )
                }
                // A null title or message sets the text to null, which clears it.
                title.text = configuration.title?.resolve(this@UserPromptView.context)
                message.text = configuration.message?.resolve(this@UserPromptView.context)
                // Buttons are added in the same order as configuration.actions.
                configuration.actions.map { action -> createActionButton(action, configuration.onActionTapped) }.forEach {
                    actionsContainer.addView(it)
                }
            }
        }
    }

    fun createActionButton(
        action: UserPromptViewActionConfiguration,
        onActionTapped: ((UserPromptViewActionConfiguration) -> Unit)?,
    ) = buildActionButton(context, action).apply {
        // Tapping passes back the exact action the button was built for. If the callback is null,
        // the tap does nothing.
        onClick { onActionTapped?.invoke(action) }
    }
}
