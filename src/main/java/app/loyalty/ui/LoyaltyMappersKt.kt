/*
 * Converts domain rich text into the UI model by turning each placeholder value and its TextStyle2
 * style into the matching UI type.
 */
package app.loyalty.ui

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetailsRichText
import com.cydaza.rider.domain.loyalty.model.PlaceholderValue
import destinations.TextStyle2
import kotlinx.collections.immutable.toImmutableMap

/**
 * A null placeholders map stays null and does not become an empty map. Each key keeps its name,
 * and each value goes through toPlaceholderValueUI.
 */
fun LoyaltyDetailsRichText.toLoyaltyRichTextUI(): LoyaltyRichTextUI = LoyaltyRichTextUI(
    text = text,
    placeholders = placeholders?.let { map ->
        map.entries.associate { it.key to it.value.toPlaceholderValueUI() }.toImmutableMap()
    }
)

/**
 * The style maps one to one onto PlaceholderStyle, while title and uri pass through unchanged.
 */
fun PlaceholderValue.toPlaceholderValueUI(): PlaceholderValueUI = PlaceholderValueUI(
    title = title,
    type = when (style) {
        TextStyle2.BOLD -> PlaceholderStyle.BOLD
        TextStyle2.REGULAR -> PlaceholderStyle.REGULAR
        TextStyle2.LINK -> PlaceholderStyle.LINK
    },
    uri = uri
)
