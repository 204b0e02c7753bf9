/*
 * Supplies the default confetti palette and two factories, each returning a one-element config
 * list. One is a 360-degree burst at a given position (the centre by default). The other spreads
 * across the range from Relative(0.0, 0.0) to Relative(1.0, 0.0), with a speed, duration and
 * emitter chosen by the caller.
 */
package ui.confetti

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal object ConfettiDefaults {

    /**
     * Returns the same persistent list on every call, so callers share one palette that they
     * cannot mutate.
     */
    val colors: ImmutableList<Color>
        get() = DEFAULT_COLORS

    private val DEFAULT_COLORS = persistentListOf(
        Color(0xFFFCE18A), // pale yellow
        Color(0xFFFF726D), // coral
        Color(0xFFF4306D), // pink
        Color(0xFFB48DEF) // lavender
    )

    /**
     * Pieces start at speed 0 and may reach maxSpeed 30; the Max emitter releases 200 of them over
     * 200 ms, and each one lives for 3000 ms.
     */
    fun createBurst(position: ConfettiConfig.Position = ConfettiConfig.Position.Relative(0.5, 0.5)): ImmutableList<ConfettiConfig> {
        return persistentListOf(
            ConfettiConfig(
                angle = 0,
                spread = 360,
                speed = 0f,
                maxSpeed = 30f,
                damping = 0.9f,
                timeToLive = 3000L,
                position = position,
                emitter = ConfettiConfig.Emitter.Max,
                duration = 200L,
                amount = 200
            )
        )
    }

    /**
     * An angle of 90 with a spread of 180 covers a half circle, and the origin is a Between range
     * built with Relative's .. operator.
     */
    fun createEmitterBurst(
        initialSpeed: Float,
        duration: Long,
        emitter: ConfettiConfig.Emitter
    ): ImmutableList<ConfettiConfig> {
        return persistentListOf(
            ConfettiConfig(
                angle = 90,
                spread = 180,
                speed = initialSpeed,
                maxSpeed = 30f,
                damping = 0.95f,
                timeToLive = 3000L,
                position = ConfettiConfig.Position.Relative(0.0, 0.0) .. ConfettiConfig.Position.Relative(1.0, 0.0),
                emitter = emitter,
                duration = duration,
                amount = 200
            )
        )
    }
}
