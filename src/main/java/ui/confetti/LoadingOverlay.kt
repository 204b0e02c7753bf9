/*
 * Draws each confetti piece as a rotated rectangle positioned by the shared progress; nothing is
 * drawn once progress reaches 1.
 */
package ui.confetti

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.rotate
import confetti.ConfettiState

/** Draws a confetti burst falling over the content under it. */
@Composable
fun LoadingOverlay(modifier: Modifier = Modifier, confettiItems: ConfettiState) {
    // This outer size sets each piece's width and fall offset; inside the Canvas, this.size is the
    // canvas's.
    val size = confettiItems.confetti.size
    Canvas(modifier) {
        val progress = confettiItems.progress.value
        if (progress >= 1f) return@Canvas
        confettiItems.pieces.forEach { piece ->
            val fall = ((progress - piece.delay) / (1f - piece.delay)).coerceIn(0f, 1f)
            // fall is the piece's own 0..1 progress after its delay: delay 0.2 at progress 0.6
            // gives 0.5, and pieces at 0 are skipped.
            if (fall <= 0f) return@forEach
            // y goes from -size, just above the top, at fall 0 to the canvas height at fall 1; x
            // drifts up to drift × 80 px.
            val center = Offset(piece.x * this.size.width + piece.drift * fall * 80f, fall * (this.size.height + size) - size)
            rotate(piece.spin * fall, center) {
                drawRect(piece.color, topLeft = center - Offset(size / 2, size / 4), size = Size(size, size / 2))
            }
        }
    }
}
