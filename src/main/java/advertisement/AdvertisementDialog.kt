/*
 * Lays out the ad dialog as one padded column. The optional image, title and HTML description come
 * first, then a row with close and an optional action button. Each optional part is left out when
 * its value is null.
 */
package advertisement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The advertisement dialog: the ad's picture, title and text (which may carry HTML markup), its action and a close button. */
@Composable
internal fun AdvertisementDialog(
    imageUrl: String?,
    title: String?,
    description: String?,
    actionTitle: String?,
    onActionClicked: () -> Unit,
    onDismissClicked: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.background).padding(16.dp)) {
        // The title doubles as the image's content description, so a null title leaves the image
        // undescribed.
        imageUrl?.let { AsyncImage(model = it, contentDescription = title, modifier = Modifier.fillMaxWidth()) }
        title?.let { Text(it, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary) }
        // Parsed as HTML, so tags in the text become styling instead of showing literally.
        description?.let { Text(AnnotatedString.fromHtml(it), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary) }
        Row {
            TextButton(onClick = onDismissClicked) { Text(stringResource(R.string.close)) }
            // With no action title only the close button appears, so onActionClicked cannot be
            // called from this dialog.
            actionTitle?.let { TextButton(onClick = onActionClicked) { Text(it, color = AppTheme.colors.action) } }
        }
    }
}
