/*
 * A map marker bubble whose text comes in two modes. With an action, the arrow pin shows and taps
 * run a callback; without one, the pin hides and any click listener is removed. Both modes go
 * through applyText. It styles an optional description ahead of the text, fits a label or a
 * shortened text, and swaps the loader for the body. animateText builds on the no-action mode with
 * a fade-in. setType restyles the bubble's background and text color from a MarkerStyle. The view
 * reports the bubble's bounds to the map and limits its width to a share of the screen width.
 */
package app.ui.marker

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.binding.MarkerBubbleBinding
import app.map.EffectiveRectProvider
import app.ui.SpanFormatter
import app.ui.TextFitting
import app.ui.hide
import app.ui.show
import com.solvovo.passenger.android.R
import geometry.EffectivePoint
import geometry.Rect2

@StabilityInferred(parameters = 0)
class TextMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    maxWidthPercentage: Float = 0.8F
) : FrameLayout(context, attrs, defStyleAttr), EffectiveRectProvider {
    private val maxWidthPx = (resources.displayMetrics.widthPixels * maxWidthPercentage).toInt()
    private val binding: MarkerBubbleBinding =
        MarkerBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    fun showWithAction(
        text: String,
        description: String? = null,
        label: String? = null,
        onTapped: () -> Unit
    ) {
        // Text is applied first, so the body is shown and the loader hidden before the pin and
        // data become visible.
        applyText(text, description, label)
        binding.markerArrowPin.show()
        binding.markerData.show()
        // Each call replaces the previous listener, so only the latest callback runs on a tap.
        setOnClickListener { onTapped.invoke() }
    }

    fun showWithoutAction(text: String, description: String? = null, label: String? = null) {
        applyText(text, description, label)
        binding.markerArrowPin.hide()
        binding.markerData.show()
        // Passing null drops any listener a prior showWithAction set.
        setOnClickListener(null)
    }

    /** Shows the text without an action and fades it in; onEnd runs once it is fully shown. */
    fun animateText(text: String, onEnd: () -> Unit) {
        showWithoutAction(text)
        // Only the body text fades, starting from fully transparent; the pin and bubble appear at
        // once.
        binding.markerBody.alpha = 0f
        binding.markerBody.animate().alpha(1f).withEndAction(onEnd).start()
    }

    fun applyText(text: String, description: String?, label: String?) {
        // With a description, both strings go into one spannable, description first, each with its
        // own style.
        binding.markerBody.text = if (description == null) text else SpannableStringBuilder().apply {
            SpanFormatter.applyStyles(this,
                listOf(description, text),
                listOf(R.style.MarkerDescription, R.style.MarkerText), context)
        }

        when {
            // An explicit label wins; without one, a null from shortened means no fitting happens
            // at all.
            label != null -> TextFitting.fitText(binding.markerBody, label)
            else -> TextFitting.shortened(text)?.let {
                TextFitting.fitText(binding.markerBody, it) // Without an explicit label, fit a shortened version of the text
            }
        }

        // Every call ends any loading state, since the body is shown and the loader hidden.
        binding.markerBody.show()
        binding.markerLoader.hide()
    }

    override fun getEffectiveRect(): Rect2 {
        return Rect2(
            EffectivePoint(
                binding.markerDataStandalone.left,
                binding.markerDataStandalone.bottom
            ),
            EffectivePoint(
                binding.markerDataStandalone.right,
                binding.markerDataStandalone.top
            ))
    }

    // Caps the measured width at maxWidthPx
    override fun onMeasure(originalWidthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeInPixels = MeasureSpec.getSize(originalWidthMeasureSpec)
        var widthMeasureSpec = originalWidthMeasureSpec
        if (maxWidthPx < sizeInPixels) {
            val mode = MeasureSpec.getMode(originalWidthMeasureSpec)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, mode)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setType(type: MarkerStyle) {
        // The background goes on the bubble container, while the color applies only to the body
        // text.
        binding.markerDataStandalone.setBackgroundResource(type.backGroundDrawable)
        binding.markerBody.setTextColor(ContextCompat.getColor(context, type.textColor))
    }
}
