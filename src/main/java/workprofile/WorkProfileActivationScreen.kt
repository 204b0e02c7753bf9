/*
 * A full-screen loading spinner, centred, in the theme's primary colour.
 */
package workprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppTheme

/** What shows while the rider's work profile is being created. */
@Composable
fun WorkProfileActivationScreen(modifier: Modifier = Modifier) {
    // fillMaxSize comes after the caller's modifier, so the box still fills the space it gets.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.primary)
    }
}
