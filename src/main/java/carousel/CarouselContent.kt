package carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The searching sheet's carousel message, as the smart box's carousel module holds it. */
typealias CarouselDefaults = HireCarouselItem

/** The carousel's current message. */
@Composable
fun CarouselContent(modifier: Modifier = Modifier, carouselItem: HireCarouselItem, backgroundColor: Color) {
    Box(modifier = modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = 16.dp)) {
        Text(text = carouselItem.text, color = AppTheme.colors.textPrimary)
    }
}

/** The carousel's place while it has no message yet. */
@Composable
fun EmptyCarousel(modifier: Modifier = Modifier, color: Color) {
    Box(modifier = modifier.background(color))
}
