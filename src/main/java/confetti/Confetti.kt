package confetti

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import kotlin.random.Random

/** How a burst of confetti looks. */
class ConfettiEffect {
    enum class Style(val colors: List<Color>) {
        Standard(listOf(Color(0xFFF9AB00), Color(0xFF3B3BD9), Color(0xFFE53935), Color(0xFF2E7D32), Color(0xFF8C5CFF))),
    }
}

/** One piece: where it starts (fractions of the width and of the fall), how it drifts and spins. */
class ConfettiPiece(val x: Float, val delay: Float, val drift: Float, val spin: Float, val color: Color)

/** A burst: [count] pieces of [size] px in the colours of [style]. */
class Confetti(val size: Float, val count: Int, val style: ConfettiEffect.Style) {
    fun pieces(random: Random): List<ConfettiPiece> = List(count) {
        ConfettiPiece(random.nextFloat(), random.nextFloat() * 0.5f, random.nextFloat() * 2 - 1, random.nextFloat() * 720, style.colors[it % style.colors.size])
    }

    companion object {
        /** A burst spread over the whole width, as when a level is reached. */
        fun constellation(size: Float, count: Long, style: ConfettiEffect.Style) = Confetti(size, count.toInt(), style)
    }
}

/** The pieces of a burst and how far it has fallen, from 0 to 1. */
class ConfettiState(val confetti: Confetti, val pieces: List<ConfettiPiece>, val progress: Animatable<Float, *>)

/** Starts the burst once it enters composition; it falls over [animationDuration] ms and stays gone. */
@Composable
fun rememberConfettiState(confetti: Confetti, animationDuration: Long): ConfettiState {
    val state = remember(confetti) { ConfettiState(confetti, confetti.pieces(Random(confetti.count)), Animatable(0f)) }
    LaunchedEffect(state) {
        state.progress.animateTo(1f, tween(durationMillis = animationDuration.toInt(), easing = LinearEasing))
    }
    return state
}
