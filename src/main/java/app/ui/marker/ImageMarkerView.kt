/*
 * A map marker view that inflates its image-pickup layout into itself and shows an optional bitmap
 * with a name. It reports the bounds of its bubble to the map through EffectiveRectProvider.
 * During measuring, its width is held to a share of the screen width.
 */
package app.ui.marker

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.MarkerImagePickupBinding
import app.map.EffectiveRectProvider
import geometry.EffectivePoint
import geometry.Rect2

@StabilityInferred(parameters = 0)
class ImageMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    maxWidthPercentage: Float = 0.8F
) : FrameLayout(context, attrs, defStyleAttr), EffectiveRectProvider {
    /**
     * Worked once at construction from the screen width, e.g. 1080 px × 0.8 = 864 px.
     */
    private val maxWidthPx = (resources.displayMetrics.widthPixels * maxWidthPercentage).toInt()
    private val binding: MarkerImagePickupBinding =
        MarkerImagePickupBinding.inflate(LayoutInflater.from(context), this, true)

    fun setImage(bitmap: Bitmap?) {
        // A null bitmap leaves any earlier image in place; only the group's visibility hides it.
        bitmap?.let { binding.originImage.setImageBitmap(it) }
        binding.imagesGroup.visibility = if (bitmap == null) View.GONE else View.VISIBLE
    }

    fun setText(text: String) {
        binding.name.text = text
    }

    /**
     * Corners are taken from the bubble child's layout position, bottom-left first and top-right
     * second, so they are only meaningful after layout.
     */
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
    //지도의 마커가 가질 수 있는 최대 넓이 세팅
    override fun onMeasure(originalWidthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeInPixels = MeasureSpec.getSize(originalWidthMeasureSpec)
        var widthMeasureSpec = originalWidthMeasureSpec
        // The incoming mode is kept and only the size shrinks, e.g. AT_MOST 1000 becomes AT_MOST
        // 864; the height spec passes through unchanged.
        if (maxWidthPx < sizeInPixels) {
            val mode = MeasureSpec.getMode(originalWidthMeasureSpec)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, mode)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
