package sliderlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import buttons.SecondaryButton
import theme.AppTheme
import androidx.compose.foundation.background

/**
 * The hired sheet in its slider: the content, then the button (the journey's cancel) under it,
 * showing progress while [inProgress]. Once the slider's highest stop is known the sheet stays
 * within it, [topMargin] below the top of the screen.
 */
@Composable
fun HiredSliderLayout(
    topMargin: Int,
    metrics: () -> SliderMetrics,
    buttonText: String,
    inProgress: Boolean,
    onButtonClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val expandedHeight = metrics().expandedHeight
    val limit = if (expandedHeight > 0) {
        Modifier.heightIn(max = with(LocalDensity.current) { expandedHeight.toDp() })
    } else {
        Modifier
    }
    Column(Modifier.fillMaxWidth().then(limit).background(AppTheme.colors.background).testTag("hired_slider_layout")) {
        Box(Modifier.weight(1f, fill = false)) { content() }
        SecondaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("hired_slider_button"),
            text = buttonText,
            onClick = onButtonClick,
            loading = inProgress,
        )
    }
}
