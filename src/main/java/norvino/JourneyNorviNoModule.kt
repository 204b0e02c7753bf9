/*
 * Defines the module kinds that JourneyNorviNo can place in its card, each drawing itself through
 * assembleComposable. Carousel shows either a carousel item or a grey placeholder, followed by a
 * progress bar built from its progress states. TextEntry wraps a TextEntryView in padding. Both
 * are data classes, so modules with equal fields compare equal.
 */
package norvino

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import carousel.CarouselContent
import carousel.CarouselDefaults
import carousel.EmptyCarousel
import app.ui.progress.CarouselItem
import progress.CarouselProgressBar
import textentry.TextEntryData
import textentry.TextEntryView
import theme.AppTheme
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

/**
 * The subclasses are sealed, so every module type JourneyNorviNo can key on is declared here.
 */
sealed class JourneyNorviNoModule(
) {
    /**
     * Overrides inherit the default Modifier. JourneyNorviNo calls this with no arguments.
     */
    @Composable
    abstract fun assembleComposable(modifier: Modifier = Modifier)

    /**
     * Defaults to no item and three empty progress entries, which is the Carousel that
     * JourneyNorviNoState starts with.
     */
    data class Carousel(
        val carouselItem: CarouselDefaults? = null,
        val progressStates: ImmutableList<CarouselItem> = persistentListOf(
            CarouselItem.EMPTY,
            CarouselItem.EMPTY,
            CarouselItem.EMPTY
        )
    ) : JourneyNorviNoModule() {
        @Composable
        override fun assembleComposable(modifier: Modifier) {
            // The caller's modifier is applied only to this outer Column; the children inside
            // build their own Modifier chains.
            Column(
                modifier = modifier.testTag(tag = "js_smart_box_carousel"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // A null carouselItem sends control to the elvis branch, which draws the
                // placeholder. A non-null item takes the let branch, and its Unit result keeps the
                // elvis branch from also running.
                carouselItem?.let {
                    CarouselContent(
                        modifier = Modifier.testTag(tag = "js_smart_box_carousel_item"),
                        carouselItem = it,
                        backgroundColor = Color.Transparent
                    )
                } ?: EmptyCarousel(
                    modifier = Modifier
                        .testTag(tag = "js_smart_box_carousel_placeholder")
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(48.dp),
                    color = AppTheme.colors.inactive.copy(alpha = 0.60F)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Sits below the item or placeholder after the second 16dp spacer and takes its
                // colours from the theme's active and inactive slots.
                CarouselProgressBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(tag = "js_smart_box_carousel_progress"),
                    progressStates = progressStates,
                    inactiveColor = AppTheme.colors.inactive,
                    activeColor = AppTheme.colors.active,
                    padding = 8.dp,
                    height = 16.dp
                )
            }
        }
    }

    data class TextEntry(
        val data: TextEntryData
    ) : JourneyNorviNoModule() {
        @Composable
        override fun assembleComposable(modifier: Modifier) {
            // Padding is appended to the caller's modifier, so anything passed in applies outside
            // the 16dp inset.
            TextEntryView(
                modifier = modifier.padding(16.dp),
                data = data
            )
        }
    }
}
