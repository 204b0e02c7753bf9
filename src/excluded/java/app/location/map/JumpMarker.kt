/*
 * Draws a map marker that lifts off its spot when elevated. JumpMarker animates isElevated into a
 * progress value from 0 to 1 and passes it as a lambda to MarkerResources, which stacks an oval, a
 * shadow and a pin in a 64dp-wide box. Each image reads progress inside graphicsLayer, so
 * animation frames update layer properties while drawing rather than recomposing the images.
 */
package app.location.map

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solvovo.passenger.android.R

@Composable
fun JumpMarker(
    modifier: Modifier = Modifier,
    isElevated: Boolean = false
) {
    Box(
        modifier = modifier.width(64.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Moves toward 1 when elevated and back toward 0 otherwise.
        val animationProgress by animateFloatAsState(
            targetValue = if (isElevated) 1f else 0f,
            label = "isElevated"
        )
        MarkerResources(animationProvider = { animationProgress })
    }
}

@Composable
fun BoxScope.MarkerResources(animationProvider: () -> Float) {
    // Lower oval
    Image(
        painter = painterResource(id = R.drawable.ic_oval_marker),
        contentDescription = null,
        modifier = Modifier
            .graphicsLayer {
                // At 0 the oval is scaled to nothing and fully transparent; at 1 it is full size
                // and opaque.
                val progress = animationProvider()
                scaleX = progress
                scaleY = progress
                alpha = progress
            }
            .align(Alignment.BottomCenter)
    )
    // Shadow
    Image(
        painter = painterResource(id = R.drawable.ic_shadowflymarker),
        contentDescription = null,
        modifier = Modifier
            .graphicsLayer {
                val progress = animationProvider()
                // The shadow drifts up and right by equal amounts; at progress 0.5 it shifts 12
                // pixels each way.
                translationY = -24f * progress
                translationX = progress * 24f
            }
            .align(Alignment.BottomEnd)
    )
    // Marker pin
    Image(
        painter = painterResource(id = R.drawable.ic_markerposition),
        contentDescription = null,
        modifier = Modifier
            .graphicsLayer {
                // The pin rises twice as far as the shadow, 48 pixels at full progress.
                translationY = animationProvider() * -48f
            }
            .align(Alignment.BottomCenter)
    )
}
