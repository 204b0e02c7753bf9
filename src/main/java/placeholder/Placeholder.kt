package placeholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A grey block standing for content still loading, [shape] its corner radius. */
@Composable
fun Placeholder(height: Dp, width: Dp, shape: Dp = 8.dp) =
    app.ui.placeholder.Placeholder(width = width, height = height, cornerRadiusValue = shape)
