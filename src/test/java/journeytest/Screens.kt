package journeytest

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.time.Duration

/**
 * Waits until the screen shows a text with the given part, running the main looper: the app's
 * requests run on real threads. Returns the screen's texts then (the last seen if it never shows).
 */
fun Activity.awaitText(part: String, maxMillis: Long = 15_000): List<String> {
    val end = System.currentTimeMillis() + maxMillis
    var texts: List<String>
    do {
        // Advances the clock too: Compose recomposes on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // A layout pass, as the next frame's traversal makes: Compose places what it recomposed.
        window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        texts = StartApp.screenTexts(window.decorView)
        if (texts.any { part in it }) return texts
        Thread.sleep(50)
    } while (System.currentTimeMillis() < end)
    return texts
}

/** Taps what shows the text, as a finger would: the nearest clickable view or Compose node holding it. */
fun Activity.tap(text: String) = window.decorView.tap(text, javaClass.simpleName)

/** Taps what shows the text in this window's views (a dialog's, say); [settle] runs what the tap queued. */
fun View.tap(text: String, screen: String = "the window", settle: Boolean = true) {
    fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
    for (root in views(this)) {
        if (root is ViewRootForTest) {
            fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::nodes)
            val node = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } ?: continue
            generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
            if (settle) shadowOf(Looper.getMainLooper()).idle()
            return
        }
        if (root is TextView && root.text?.toString() == text) {
            generateSequence(root as View) { it.parent as? View }.first { it.isClickable }.performClick()
            if (settle) shadowOf(Looper.getMainLooper()).idle()
            return
        }
    }
    error("Nothing shows \"$text\" on $screen")
}
