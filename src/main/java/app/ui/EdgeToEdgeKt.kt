package app.ui

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/**
 * Activates the edge-to-edge display mode, allowing content to be drawn behind the system bars.
 *
 * This function uses the androidx.activity `enableEdgeToEdge` with a light [SystemBarStyle]
 * for the status bar whose scrims are [Color.TRANSPARENT]; the navigation bar keeps its default style.
 */
fun ComponentActivity.enableEdgeToEdge() {
    // light() keeps dark status bar icons whatever the system theme. Both scrims are transparent,
    // so no tint is drawn behind the bar.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.light(
            Color.TRANSPARENT,
            Color.TRANSPARENT,
        ),
    )
}
