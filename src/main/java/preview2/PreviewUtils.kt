/*
 * Helpers for Compose previews. isPreview reads LocalInspectionMode, which is true while a tool
 * renders the preview. previewPlaceholder returns a painter for the given drawable only in that
 * case, and null otherwise.
 */
package preview2

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource

@Composable
fun isPreview(): Boolean = LocalInspectionMode.current

/**
 * @param drawable Preview-only drawable resource. Not displayed in Production.
 */
@Composable
@Deprecated("Reference a placeholder URL")
fun previewPlaceholder(@DrawableRes drawable: Int?): Painter? {
    return if (isPreview() && drawable != null) {
        painterResource(id = drawable)
    } else {
        null
    }
}
