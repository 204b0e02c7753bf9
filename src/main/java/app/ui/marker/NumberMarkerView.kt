/*
 * A map marker view that shows a numbered stop with a title. It inflates its stop layout into
 * itself and picks a number image from the given value. It reports the bounds of its container to
 * the map through EffectiveRectProvider. While measuring, it limits its width to a share of the
 * screen width.
 */
package app.ui.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.MarkerStopBinding
import app.map.EffectiveRectProvider
import com.solvovo.passenger.android.R
import geometry.EffectivePoint
import geometry.Rect2

@StabilityInferred(parameters = 0)
class NumberMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    maxWidthPercentage: Float = 0.8F
) : FrameLayout(context, attrs, defStyleAttr), EffectiveRectProvider {
    /**
     * Computed once at construction from the display width, so a later change in screen width does
     * not update it.
     */
    private val maxWidthPx = (resources.displayMetrics.widthPixels * maxWidthPercentage).toInt()
    private val binding: MarkerStopBinding =
        MarkerStopBinding.inflate(LayoutInflater.from(context), this, true)

    fun setNumber(number: Int){
        // Only 1 to 4 have their own images; 0, negatives and anything above 4 all show the five
        // image.
        when(number){
            1 -> binding.number.setImageResource(R.drawable.ic_number_one)
            2 -> binding.number.setImageResource(R.drawable.ic_number_two)
            3 -> binding.number.setImageResource(R.drawable.ic_number_three)
            4 -> binding.number.setImageResource(R.drawable.ic_number_four)
            else -> binding.number.setImageResource(R.drawable.ic_number_five)
        }
    }
    fun setLabel(text: String) {
        binding.title.text = text
    }

    override fun getEffectiveRect(): Rect2 {
        // Uses the container's layout edges, bottom-left then top-right, which hold real values
        // only after layout.
        return Rect2(
            EffectivePoint(
                binding.container.left,
                binding.container.bottom
            ),
            EffectivePoint(
                binding.container.right,
                binding.container.top
            ))
    }

    // Caps the measured width at maxWidthPx
    override fun onMeasure(originalWidthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeInPixels = MeasureSpec.getSize(originalWidthMeasureSpec)
        var widthMeasureSpec = originalWidthMeasureSpec
        // A spec of AT_MOST 1200 on a 1080 px screen becomes AT_MOST 864 with the default share;
        // smaller specs are left as they are.
        if (maxWidthPx < sizeInPixels) {
            val mode = MeasureSpec.getMode(originalWidthMeasureSpec)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, mode)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
