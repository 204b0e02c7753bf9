package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/** Reports the element's measured size, in pixels, each time it changes. */
fun Modifier.onSizeMeasured(onSizeMeasured: (IntSize) -> Unit): Modifier = onSizeChanged(onSizeMeasured)
