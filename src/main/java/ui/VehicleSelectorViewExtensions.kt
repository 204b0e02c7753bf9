/*
 * Wraps view callbacks in lambda form; the pre-draw helper fires once, and the debounced click
 * helpers drop taps that come too soon after the last accepted one.
 */
package ui

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.doOnNextLayout as coreDoOnNextLayout
import androidx.recyclerview.widget.RecyclerView

/** Click handlers and layout callbacks of the vehicle selector's views. */
fun View.doOnClick(action: () -> Unit) = setOnClickListener { action() }

fun View.doOnNextLayout(action: (View) -> Unit) = coreDoOnNextLayout(action)

fun View.doOnNextPreDraw(action: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removed before the action runs so it fires once; returning true lets that frame
            // draw.
            viewTreeObserver.removeOnPreDrawListener(this)
            action()
            return true
        }
    })
}

fun RecyclerView.doOnScrollChangeListener(action: () -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = action()
})

/** Taps within intervalMillis of the last one taken are dropped. */
fun View.setOnDebouncedClickListener(intervalMillis: Long, action: () -> Unit) {
    // Each listener keeps its own time of the last accepted tap; 0 means none yet, so the first
    // tap always passes.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMillis) {
            last = now
            action()
        }
    }
}

/**
 * With 500 ms, taps at 1000, 1300 and 1600 ms: 1300 is dropped (300 < 500), and 1600 is accepted
 * (600 ≥ 500).
 */
fun View.setOnThrottledClickListener(action: () -> Unit) = setOnDebouncedClickListener(500, action)
