package app.ui

import android.view.View
import android.view.ViewGroup
import app.view.onPreDraw
import com.solvovo.passenger.android.R

/**
 * Измеряет высоту этого [View], даже если оно еще не было прорисовано.
 *
 * Этот метод молча вызывает [View.measure], после чего запрашивает значение [View.getMeasuredHeight].
 */
fun View.measureHeight(): Int {
    // With UNSPECIFIED, neither width nor height is limited by a parent. Text that would wrap in
    // its real width measures on one line, so this can differ from the laid-out height.
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return measuredHeight
}

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Only VISIBLE counts. INVISIBLE and GONE both give false, and the parent's visibility is not
 * checked.
 */
fun View.isVisible(): Boolean = this.visibility == View.VISIBLE

/**
 * Устанавливает отдельные отступы; для `null` сохраняется текущее значение.
 */
fun View.setMargins(
    leftMarginInPx: Int? = null,
    topMarginInPx: Int? = null,
    rightMarginInPx: Int? = null,
    bottomMarginInPx: Int? = null,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        setMargins(
            leftMarginInPx ?: leftMargin,
            topMarginInPx ?: topMargin,
            rightMarginInPx ?: rightMargin,
            bottomMarginInPx ?: bottomMargin,
        )
    }?.also {
        // Assigning the params back requests a new layout so the margins take effect. Views
        // without margin params are left unchanged.
        layoutParams = it
    }
}

fun View.setVisibility(visible: Boolean) {
    when (visible) {
        true -> this.show()
        false -> this.hide()
    }
}

/**
 * Показывает или скрывает [View] с анимацией, предварительно отменяя текущую анимацию.
 *
 * @param visible Желаемое состояние видимости:
 *   - `true` — показать элемент
 *   - `false` — скрыть элемент
 * @param invisibleType [View.GONE] (по умолчанию) или [View.INVISIBLE]
 * @param endAction Колбэк, вызываемый после завершения анимации
 */
fun View.animateVisibility(
    visible: Boolean,
    invisibleType: Int = View.GONE,
    endAction: () -> Unit = {},
) {
    val animatable = this

    // Cancelling first stops a running show or hide from finishing after this call and overriding
    // the new state.
    animatable.animate().cancel()
    val duration =
        resources.getInteger(R.integer.my_payment_methods_animation_duration).toLong()

    if (visible) {
        animateIn(
            animatable = animatable,
            duration = duration,
            onEnd = endAction,
        )
    } else if (visible.not()) {
        animateOut(
            animatable = animatable,
            duration = duration,
            invisibility = invisibleType,
            onEnd = endAction,
        )
    }
}

fun View.postSetVisibility(visible: Boolean) {
    onPreDraw { animateVisibility(visible) }
}

fun View.setSize(width: Int? = null, height: Int? = null) {
    (layoutParams as ViewGroup.LayoutParams).apply {
        width?.let { this.width = it }
        height?.let { this.height = it }
        // Assigning the params back requests a new layout. A null argument leaves that dimension
        // as it was.
        layoutParams = this
    }
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Возвращает высоту view или 0, если view.visibility == GONE.
 */
val View.visibleHeightOrZero: Int
    get() = if (this.visibility == View.GONE) 0 else this.height
