/*
 * Draws a full-width boxed message on the accent background, padded 16 dp, with an optional title
 * over its text.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A boxed message: an optional title over its text, in the colours of its style. */
data class BannerData(
    val title: String?,
    val text: String,
    val style: Style,
) {
    enum class Style { Featured }
}

@Composable
fun Banner(modifier: Modifier = Modifier, data: BannerData) {
    // The caller's modifier comes first, so any size or padding it sets applies outside the accent
    // fill.
    Column(
        modifier
            .fillMaxWidth()
            .background(AppTheme.colors.accentBackground)
            .padding(16.dp)
    ) {
        // With a null title only the body text shows; the title takes the accent colour.
        data.title?.let { Text(it, style = AppTheme.typography.title, color = AppTheme.colors.accent) }
        Text(data.text, style = AppTheme.typography.body, color = AppTheme.colors.text)
    }
}
