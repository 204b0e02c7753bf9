/*
 * Provides a composable lookup of a float value resource via the composition's current context,
 * reading resources only.
 */
package app.ui.resources

import androidx.annotation.AnyRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat

@Composable
@ReadOnlyComposable
fun floatResources(@AnyRes id: Int): Float {
    // Throws Resources.NotFoundException when the id is missing or not a float.
    return ResourcesCompat.getFloat(LocalContext.current.resources, id)
}
