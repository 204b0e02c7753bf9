/*
 * Builds the vehicle selector's error view in code: an image, a title and a message, stacked
 * vertically. setConfiguration fills the texts and hides the title when there is none.
 */
package errors

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.solvovo.passenger.android.R

/** The vehicle selector's error: an image, a title and a message. */
class ProductErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Public, unlike the texts, so the picture can be changed from outside.
     */
    val image: ImageView = ImageView(context).apply { setImageResource(R.drawable.il_journey_waiting) }
    private val title = TextView(context)
    private val message = TextView(context)

    init {
        orientation = VERTICAL
        addView(image)
        addView(title)
        addView(message)
    }

    fun setConfiguration(configuration: ProductErrorConfiguration) {
        title.text = configuration.title
        // A null title turns the view GONE, so the message moves up.
        title.isVisible = configuration.title != null
        message.text = configuration.message
    }
}
