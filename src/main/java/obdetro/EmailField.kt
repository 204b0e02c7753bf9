/*
 * Draws a full-screen view of a remote image, an optional caption and a closing button. The image
 * request is built first, with any given headers copied onto it. It is then handed to the image
 * loader, which crops the picture to the full width and to all the height the caption and button
 * leave over. The composable keeps no state; the only thing it reports back is the button tap.
 */
package obdetro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import coil3.compose.AsyncImage
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest
import collections.FrozenMap
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * The pickup point's photo screen: the photo, fetched with the request headers the image server
 * asks for, the point's name and a button that closes the screen.
 */
@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    image: String?,
    name: String?,
    headers: FrozenMap<String, String>?,
    onButtonTap: () -> Unit,
) {
    // Each entry of the headers map becomes one request header; when headers is null the request
    // carries none.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(image)
        .httpHeaders(NetworkHeaders.Builder().apply { headers?.forEach { (key, value) -> set(key, value) } }.build())
        .build()
    Column(modifier.fillMaxSize().background(AppTheme.colors.background)) {
        // weight(1f) gives the image all the height the caption and button do not take, and Crop
        // fills that area by trimming what overflows.
        AsyncImage(
            model = request,
            contentDescription = name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().weight(1f),
        )
        // Without a name there is no caption, and the image also has no content description.
        name?.let {
            Text(it, Modifier.padding(16.dp), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
        }
        // The button only calls onButtonTap; closing the screen is up to the caller.
        PrimaryButton(Modifier.fillMaxWidth().padding(16.dp), text = stringResource(R.string.generic_got_it), onClick = onButtonTap)
    }
}
