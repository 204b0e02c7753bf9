/*
 * Helpers for the vehicle selector. A span runs a callback and draws in its own colour and
 * underline. A tooltip is built through createToolTip, where the configure block sets its options,
 * and show then puts the message in a popup under the anchor.
 */
package widgets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A tappable part of a text, in the given colour and underlined or not. */
class ClickableTextSpan(private val onClick: () -> Unit, private val underline: Boolean, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    /**
     * Skips super, so the default link look is replaced and only the given colour and underline
     * flag apply.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}

/** A tooltip with a message over an anchor view. */
class ToolTip(private val anchor: View, private val message: String) {
    private var gravity: Int = 0
    private var lifecycleOwner: LifecycleOwner? = null

    fun gravity(gravity: Int) { this.gravity = gravity }
    fun marginHorizontal(fraction: Float) = Unit
    fun triggerDistance(distance: Int) = Unit
    fun lifecycleOwner(owner: LifecycleOwner) { lifecycleOwner = owner }

    /**
     * Each call makes a new focusable popup below the anchor, shifted by the offsets. Only a
     * lifecycle owner set before this call closes it here, when that owner is destroyed.
     */
    fun show(xOffset: Int, yOffset: Int) {
        val text = TextView(anchor.context).apply { text = message }
        val popup = PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.showAsDropDown(anchor, xOffset, yOffset)
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    popup.dismiss()
                    // The observer removes itself, so each popup is dismissed once.
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}

/**
 * Runs configure before returning, but the tooltip appears only when the caller then calls show.
 */
fun View.createToolTip(message: String, configure: ToolTip.() -> Unit): ToolTip = ToolTip(this, message).apply(configure)
