/*
 * Describes one confetti emission: its direction, spread, speed limits, damping, colours,
 * lifetimes, origin and emitter mode, with defaults for everything except the emitter. An origin
 * can be absolute, relative or a Between range of two positions.
 */
package ui.confetti

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

internal data class ConfettiConfig(
    val angle: Int = 0,
    val spread: Int = 360,
    val speed: Float = 30f,
    val maxSpeed: Float = 0f,
    val damping: Float = 0.9f,
    val colors: ImmutableList<Color> = ConfettiDefaults.colors,
    val timeToLive: Long = 2000L,
    val fadeOutEnabled: Boolean = true,
    val position: Position = Position.Relative(0.5, 0.5),
    val emitter: Emitter,
    val duration: Long = 1000L,
    val amount: Int = 100
) {
    sealed class Position {
        data class Absolute(var x: Float, var y: Float) : Position()
        data class Relative(val x: Double, val y: Double) : Position() {
            /**
             * Enables a..b syntax; for example, Relative(0.0, 0.0)..Relative(1.0, 0.0) yields a
             * Between of those two points.
             */
            operator fun rangeTo(value: Relative): Position = Between(this, value)
        }

        data class Between(val min: Position, val max: Position) : Position()
    }

    sealed class Emitter {
        data object PerSecond : Emitter()
        data object Max : Emitter()
    }
}
