/*
 * Wraps Coil's AsyncImage with defaults, so callers give only the model and a description.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** An image loaded from the network (or any model the image loader takes), cropped to fill. */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    model: Any?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter? = null,
    error: Painter? = null,
    colorFilter: ColorFilter? = null,
    alignment: Alignment = Alignment.Center,
) {
    // Every argument is forwarded unchanged. A null placeholder or error draws nothing in that
    // state, and a null contentDescription leaves the image unlabelled for accessibility services.
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        placeholder = placeholder,
        error = error,
        colorFilter = colorFilter,
        alignment = alignment,
    )
}
