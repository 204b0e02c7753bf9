/*
 * Frame layout that shows an icon, an action text, a loading text, an indicator and a loading
 * view, and sets them from XML attributes when it is built. Two separate toggles swap what is
 * shown: setTextLoading swaps only the action text for its loading text, while setLoading hides
 * the whole content container behind the loading view. Both can be on at once.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible

import databinding.ClickableActionViewBinding
import resources.Styleable

@StabilityInferred(parameters = 0)
class ClickableActionView @JvmOverloads constructor(
    context: Context,
    val attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Property initializers run before init, so the binding already exists when
     * applyStyledAttributes reaches the child views.
     */
    private val binding: ClickableActionViewBinding =
        ClickableActionViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyStyledAttributes()
    }

    fun getText(): String =
        binding.actionText.text.toString()

    private fun setIconResource(@DrawableRes resourceId: Int) {
        binding.actionIcon.setImageResource(resourceId)
    }

    private fun applyStyledAttributes() {
        context.obtainStyledAttributes(attributeSet, Styleable.ClickableActionView).apply {
            // A missing icon gives -1 and a zero id fails the check below, so in both cases the
            // inflated icon stays as it is.
            val resourceId = getResourceId(0, -1)

            val text = getString(3)
            val hasProNotification = getBoolean(1, false)
            val textLoading = getBoolean(2, false)
            // Every value is read before recycle, because the typed array must not be used after
            // it is recycled.
            recycle()

            if (resourceId > 0) {
                setIconResource(resourceId)
            }

            setTextLoading(textLoading)
            setText(text)
            setIndicatorVisible(hasProNotification)
        }
    }

    fun setText(text: String?) {
        binding.actionText.text = text
    }

    fun setTextLoading(value: Boolean) {
        binding.loadingText.isVisible = value
        binding.actionText.isVisible = !value
    }

    fun getImageView(): ImageView {
        return binding.actionIcon
    }

    fun setIndicatorVisible(value: Boolean) {
        binding.indicator.isVisible = value
    }

    fun setLoading(value: Boolean) {
        binding.loadingView.isVisible = value
        binding.contentContainer.isVisible = !value

    }
}
