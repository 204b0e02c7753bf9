/*
 * Draws a themed top app bar by handing every parameter straight to Material TopAppBar. Text style
 * and colors default to the app theme, and the title is optional.
 */
package app.toolbar

import theme.AppTheme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default windowInsets of zero means the bar adds no system-bar padding unless the caller
 * passes insets.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String? = null,
    style: TextStyle = AppTheme.typography.toolbarTitle,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    backgroundColor: Color = AppTheme.colors.toolbarBackground,
    contentColor: Color = AppTheme.colors.toolbarContent,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = WindowInsets(0.dp),
) {
    // The title slot is always filled. With a null title it composes nothing, so no text shows
    // while the navigation icon and actions still render.
    TopAppBar(modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        windowInsets = windowInsets,
        navigationIcon = navigationIcon,
        actions = actions,
        elevation = elevation,
        title = {
            title?.let { Text(text = it, style = style) }
        })
}
