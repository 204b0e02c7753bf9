/*
 * Shows a ViewBinding's root in a PopupWindow dropped from an anchor view, set up by a Builder
 * that create receives. show styles and measures the content on each call, sizes the popup to the
 * measured width, then places it above or below the anchor. A shared hiding flag lets hide close
 * the popup without running the builder's onDismiss, which dismiss and outside touches do run.
 * When a lifecycle owner is set, create also dismisses the tooltip at the owner's destruction.
 */
package tooltip

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.ui.dpToPxInt

/**
 * A bubble that points at an anchor view and shows a layout of its own. It is dismissed by a
 * touch outside it, by dismiss(), or when its lifecycle owner is destroyed; hide() only takes it
 * off the screen.
 */
class Tooltip private constructor(private val anchor: View, private val builder: Builder) {

    /**
     * Built once from the Builder at construction; the final false makes the popup not focusable.
     */
    private val popup = PopupWindow(
        builder.content.root,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        false
    ).apply {
        isOutsideTouchable = true
        // The listener reads hiding, declared below; it runs only at dismissal, after construction
        // has set that field.
        setOnDismissListener { if (!hiding) builder.onDismiss() }
    }

    private var hiding = false

    fun show() {
        val root = builder.content.root
        root.setPadding(builder.padding, builder.padding, builder.padding, builder.padding)
        root.background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            cornerRadius = builder.cornerRadius.toFloat()
        }
        // AT_MOST maxWidth with unlimited height lets the content be as wide as it needs up to
        // maxWidth; content wanting 300 px with maxWidth 240 measures at 240.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(builder.maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popup.width = root.measuredWidth
        val above = builder.gravity == Gravity.TOP
        // showAsDropDown places the popup below the anchor, so for TOP the offset lifts it by the
        // anchor's height, its own height and arrowOffset; anchor 48, tooltip 100, offset 8 gives
        // y = -156.
        val y = if (above) -(anchor.height + root.measuredHeight + builder.arrowOffset) else builder.arrowOffset
        popup.showAsDropDown(anchor, 0, y)
        builder.onShow()
    }

    fun hide() {
        // hiding is true only around dismiss, so the listener run during dismiss sees it and skips
        // onDismiss.
        hiding = true
        popup.dismiss()
        hiding = false
    }

    fun dismiss() {
        popup.dismiss()
    }

    class Builder(val content: ViewBinding) {
        var gravity: Int = Gravity.BOTTOM
        var backgroundColor: Int = 0xFF202124.toInt()
        var arrowPosition: Float = 0.5f
        var arrowOffset: Int = 0
        var padding: Int = 0
        var cornerRadius: Int = 0
        var maxWidth: Int = Int.MAX_VALUE
        var lifecycleOwner: LifecycleOwner? = null
        internal var onDismiss: () -> Unit = {}
        internal var onShow: () -> Unit = {}

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setArrowPosition(position: Float) = apply { arrowPosition = position }
        fun setArrowOffset(offset: Int) = apply { arrowOffset = offset }
        /**
         * setPadding and setCornerRadius take dp and store pixels, whereas setMaxWidth takes
         * pixels directly.
         */
        fun setPadding(dp: Int) = apply { padding = dp.dpToPxInt() }
        fun setCornerRadius(dp: Int) = apply { cornerRadius = dp.dpToPxInt() }
        fun setMaxWidth(px: Int) = apply { maxWidth = px }
        fun setLifecycleOwner(owner: LifecycleOwner) = apply { lifecycleOwner = owner }
        fun onDismiss(action: () -> Unit) = apply { onDismiss = action }
        fun onShow(action: () -> Unit) = apply { onShow = action }
    }

    companion object {
        internal fun create(anchor: View, builder: Builder): Tooltip {
            val tooltip = Tooltip(anchor, builder)
            // With no lifecycle owner nothing dismisses the tooltip on destruction; with one,
            // onDestroy calls dismiss and so also runs onDismiss.
            builder.lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = tooltip.dismiss()
            })
            return tooltip
        }
    }
}

/** A tooltip pointing at this view, showing the given layout, set up by configure. */
fun View.createToolTip(content: ViewBinding, configure: Tooltip.Builder.() -> Unit): Tooltip =
    Tooltip.create(this, Tooltip.Builder(content).apply(configure))
