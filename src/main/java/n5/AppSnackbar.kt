/*
 * Overlays the snackbar host on a full-size box, so snackbars appear at the bottom centre whatever
 * the surrounding layout.
 */
package n5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Shows the host's current snackbar at the bottom of the screen. */
@Composable
fun AppSnackbar(snackbarHostState: SnackbarHostState) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The host draws whatever SnackbarHostState is currently showing, so callers display
        // messages through that state.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}
