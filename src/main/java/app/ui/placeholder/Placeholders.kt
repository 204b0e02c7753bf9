package app.ui.placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import modifiers.systemPlaceholder

/** A text line still loading: a placeholder of the given size, or the full width when no width is given. */
@Composable
fun LoadingTextPlaceHolder(
    placeholderWidth: Dp? = null,
    placeholderHeight: Dp,
    placeholderHorizontalPadding: Dp = 0.dp,
) {
    Box(
        Modifier
            .padding(horizontal = placeholderHorizontalPadding)
            .then(if (placeholderWidth != null) Modifier.width(placeholderWidth) else Modifier.fillMaxWidth())
            .height(placeholderHeight)
            .systemPlaceholder()
    )
}

/** A row still loading: a placeholder half the row wide. */
@Composable
fun RowPlaceholder(placeholderHeight: Dp) {
    Box(
        Modifier
            .fillMaxWidth(fraction = 0.5f)
            .height(placeholderHeight)
            .systemPlaceholder()
    )
}
