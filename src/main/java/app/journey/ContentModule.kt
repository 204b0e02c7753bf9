/*
 * Defines the closed set of journey content blocks, each pairing a string type key and a critical
 * flag with its own composable renderer. A caller invokes renderComposable with a modifier and an
 * onEvent callback. Blocks that react to taps or image loads report them as JourneyAdEvent values
 * through that callback. Itinerary and sustainability share one framed layout. Payment and banner
 * hand their nullable data to OptionalJourneyModule, and the advertisement block keeps local
 * padding state that changes once its image loads.
 */
package app.journey

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import route.RouteView as ItineraryView
import route.RouteStop
import payment.PaymentInfo as PaymentState
import payment.PaymentMethodPriceState
import payment.PaymentView
import strings.TextFieldStrings
import advertisement.Advertisement as AdvertisementModel
import advertisement.AdvertisementView
import pc.SustainabilityView
import bannermodel.BannerModel as BannerData
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * A renderable block of journey content, identified by [type].
 */
sealed class ContentModule(
    open val critical: Boolean,
) {
    /**
     * Fixed string key per subclass; it does not always match the class name, since the
     * advertisement block uses "media".
     */
    abstract val type: String

    /**
     * Renders the block; onEvent is the only channel back to the caller and is ignored by the
     * itinerary, payment and sustainability blocks.
     */
    @Composable
    abstract fun renderComposable(modifier: Modifier = Modifier, onEvent: (JourneyAdEvent) -> Unit)

    data class Itinerary(
        val stops: ImmutableList<RouteStop>,
        override val critical: Boolean,
    ) : ContentModule(critical) {

        override val type: String
            get() = "itinerary"

        @Composable
        override fun renderComposable(modifier: Modifier, onEvent: (JourneyAdEvent) -> Unit) {
            // Modifier order matters: outer padding sets the margin, the border is drawn inside
            // it, and the final 16dp insets the content from the border.
            ItineraryView(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .border(
                        1.dp,
                        AppTheme.colors.border,
                        RoundedCornerShape(16.dp),
                    )
                    .padding(16.dp),
                header = stringResource(TextFieldStrings.itineraryTitle),
                stops = stops,
            )
        }
    }

    data class Payment(
        val state: PaymentState?,
        override val critical: Boolean,
    ) : ContentModule(critical) {
        override val type: String
            get() = "payment"

        @Composable
        override fun renderComposable(modifier: Modifier, onEvent: (JourneyAdEvent) -> Unit) {
            // The content lambda maps the payment data into PaymentMethodPriceState, passing null
            // as the third argument; link and info taps do nothing here.
            OptionalJourneyModule(
                modifier = modifier,
                target = state,
                content = { PaymentView(paymentState = PaymentMethodPriceState(it.label, it.iconUrl, null, it.price), onLinkClick = {}, onInfoClick = {}) },
            )
        }
    }

    data class Sustainability(
        override val critical: Boolean,
    ) : ContentModule(critical) {

        override val type: String
            get() = "sustainability"

        @Composable
        override fun renderComposable(modifier: Modifier, onEvent: (JourneyAdEvent) -> Unit) {
            // Uses the same margin, border and inner padding chain as the itinerary block so the
            // two frames line up.
            SustainabilityView(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .border(
                        1.dp,
                        AppTheme.colors.border,
                        RoundedCornerShape(16.dp),
                    )
                    .padding(16.dp),
            )
        }
    }

    data class Banner(
        val banner: BannerData?,
        val link: String?,
        override val critical: Boolean,
    ) : ContentModule(critical) {
        override val type: String
            get() = "banner"

        @Composable
        override fun renderComposable(modifier: Modifier, onEvent: (JourneyAdEvent) -> Unit) {
            // The tap lambda is rebuilt only when link changes, so it always sends the current
            // link in BannerLinkTap.
            val onBannerClick = remember(link) {
                { onEvent(JourneyAdEvent.BannerLinkTap(link)) }
            }

            // Reads the newest lambda inside the content, so the clickable below always calls the
            // latest version after recomposition.
            val currentOnBannerClick by rememberUpdatedState(onBannerClick)

            OptionalJourneyModule(
                modifier = modifier,
                target = banner,
            ) {
                // Kept across recompositions so the clickable keeps one interaction source; with
                // indication set to null, taps show no ripple.
                val interactionSource = remember { MutableInteractionSource() }

                sb.Banner(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = link != null,
                            onClick = currentOnBannerClick,
                        ),
                    data = it,
                )
            }
        }
    }

    data class Advertisement(
        val advertisement: AdvertisementModel,
        override val critical: Boolean,
    ) : ContentModule(critical) {
        override val type: String
            get() = "media"

        @Composable
        override fun renderComposable(modifier: Modifier, onEvent: (JourneyAdEvent) -> Unit) {
            // Keyed on advertisement, so a new ad resets the padding. For example, an image ad
            // starts at 0dp and a text-only ad starts at 16dp.
            val padding = remember(advertisement) {
                mutableStateOf(
                    if (advertisement.imageUrl != null) 0.dp else 16.dp,
                )
            }

            // animateContentSize smooths the jump when the top padding grows from 0dp to 16dp.
            AdvertisementView(
                modifier = modifier
                    .animateContentSize()
                    .padding(top = padding.value),
                advertisement = advertisement,
                intrinsicMargin = PaddingValues(horizontal = 16.dp),
                onLinkClick = {
                    onEvent(JourneyAdEvent.AdvertisementClicked(it))
                },
                onImageLoadSuccess = {
                    padding.value = 16.dp
                    onEvent(JourneyAdEvent.AdvertisementLoadSuccess)
                },
            )
        }
    }

    companion object
}
