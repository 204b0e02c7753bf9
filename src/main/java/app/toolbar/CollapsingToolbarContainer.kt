/*
 * Lays out a Compose screen as two stacked columns: a header holding an optional back button, the
 * title and an optional subtitle, and below it a content column that takes the remaining height.
 * The header is sized by its own children, with a floor, and the content gets the rest.
 */
package app.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * A screen with a large header (back button, title and subtitle, at least expandedAppbarHeight
 * tall) above its content; the content column fills the rest, padded by contentPadding.
 */
@Composable
fun CollapsingToolbarContainer(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    subtitleStyle: SubtitleStyle = SubtitleStyle(AppTheme.typography.body, AppTheme.colors.textSecondary),
    expandedAppbarHeight: Dp = 112.dp,
    onBackClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier sizes the outer column, which in turn bounds the height the weighted
    // content column can claim.
    Column(modifier) {
        // heightIn sets only a minimum, so a wrapped title plus a subtitle can make the header
        // taller than expandedAppbarHeight, never shorter.
        Column(Modifier.fillMaxWidth().heightIn(min = expandedAppbarHeight)) {
            // With no back callback no button is drawn, and the title sits at the header's top.
            if (onBackClick != null) {
                IconButton(onClick = onBackClick) {
                    Icon(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = stringResource(R.string.accessibilitylabel_back),
                        tint = AppTheme.colors.iconTint,
                    )
                }
            }
            Text(
                text = title,
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // A null subtitle draws nothing, and subtitleStyle then goes unused.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = subtitleStyle.style,
                    color = subtitleStyle.color,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
        }
        // weight(1f) gives the content the height the header leaves. Padding comes after it, so
        // contentPadding insets the content within that area rather than growing it.
        Column(Modifier.weight(1f).fillMaxWidth().padding(contentPadding), content = content)
    }
}
