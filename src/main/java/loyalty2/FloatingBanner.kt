/*
 * Draws a full-width rounded banner styled by a PermissionApi value, with an optional remote
 * image, title, description, drawable icon and trailing interaction element. FloatingBanner lays
 * these out and asks the style functions below for colors, title text style, corner radius, side
 * padding and border. Each style function maps the five PermissionApi values through a when with
 * no else branch, so a new value will not compile until every function handles it.
 * InteractionBlock picks the trailing element from onClick and buttonText, and FloatingBanner
 * enables its own click handling only in the chevron case, so a click is handled in one place.
 */
package loyalty2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cydaza.design.system.modifiers.brandShadow
import com.solvovo.passenger.android.R
import image.RemoteImage
import loyalty2.LoyaltyBanner as PermissionApi
import modifiers.applyIf
import theme.AppTheme

/**
 * Blank or absent parts are skipped: a null title, description, imageUrl or iconRes draws nothing
 * for that slot. Passing buttonText without onClick shows no button, because InteractionBlock
 * draws nothing when onClick is null.
 */
@Composable
public fun FloatingBanner(
    modifier: Modifier = Modifier,
    style: PermissionApi,
    title: String? = null,
    description: String? = null,
    imageUrl: String? = null,
    @DrawableRes
    iconRes: Int? = null,
    buttonText: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Keyed on style, so the radius is recomputed only when the style changes. The same value
    // shapes the shadow, the clip and the border, so all three share one outline.
    val radius = remember(style) { cornerRadius(style) }
    val stroke = borderColor(style)
    // Modifier order matters here. The shadow comes before the clip so it is not cut off, and the
    // clip comes before the border, ripple and background so they follow the rounded corners. The
    // final 16dp padding sits inside the background. The !! on stroke relies on applyIf running
    // its block only when its condition, stroke != null, is true.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding(style))
            .brandShadow(AppTheme.shadows.card, radius)
            .clip(RoundedCornerShape(radius))
            .applyIf(stroke != null) { it.border(width = 1.dp, color = stroke!!, shape = RoundedCornerShape(radius)) }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = AppTheme.colors.ripple),
                // The banner only handles clicks itself when no button is shown
                enabled = onClick != null && buttonText == null,
                onClick = onClick ?: remember { {} }
            )
            .background(backgroundColor(style))
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The image column is 48dp plus a 16dp gap. Without an image, the text starts right at the
        // padding edge.
        if (imageUrl != null) {
            RemoteImage(
                modifier = Modifier.size(48.dp),
                model = imageUrl,
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(16.dp))
        }

        // Weight 1 gives this row all the width left after the image. The Column's own weight then
        // gives the text whatever remains after the spacer, icon and trailing element.
        Row(
            modifier = Modifier.weight(1F),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (title != null) {
                    Text(
                        text = title,
                        style = titleTextStyle(style = style),
                        color = titleColor(style = style)
                    )
                }

                // The description is capped at two lines and ellipsized, while the title has no
                // line limit.
                if (description != null) {
                    Text(
                        text = description,
                        style = AppTheme.typography.body,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        color = descriptionColor(style = style),
                    )
                }
            }

            // This gap is always drawn, even when there is no icon and no trailing element.
            Spacer(modifier = Modifier.width(16.dp))
            if (iconRes != null) {
                Image(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside
                )
            }

            InteractionBlock(
                style = style,
                onClick = onClick,
                buttonText = buttonText
            )
        }
    }
}

/**
 * Three cases: with onClick and buttonText ("More info", say), it shows a button that takes the
 * click. With onClick but no buttonText, it shows a chevron while the whole banner takes the
 * click. With no onClick, it shows nothing.
 */
@Composable
fun InteractionBlock(
    style: PermissionApi,
    onClick: (() -> Unit)?,
    buttonText: String?,
) {
    onClick
        ?.let {
            if (buttonText != null) {
                MoreInfoButton(
                    onClick = it,
                    text = buttonText
                )
            } else {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.ic_right_small_arrow),
                    contentDescription = null,
                    tint = chevronTint(style)
                )
            }
        }
}

/**
 * A 44dp-high surface-colored button whose text is fixed at 16sp.
 */
@Composable
public fun MoreInfoButton(
    onClick: () -> Unit,
    text: String
) {
    // Every Material elevation is set to 0dp, so the only shadow is brandShadow, drawn with the
    // same 8dp radius as the button shape.
    Button(
        modifier = Modifier
            .height(height = 44.dp)
            .brandShadow(AppTheme.shadows.button, 8.dp),
        onClick = onClick,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp
        ),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface,
        ),
        contentPadding = PaddingValues(horizontal = 10.dp)
    ) {
        // The explicit fontSize overrides the size from the button typography. The color repeats
        // the button's contentColor.
        Text(
            text = text,
            fontSize = 16.sp,
            style = AppTheme.typography.button,
            color = AppTheme.colors.onSurface,
        )
    }
}

@Composable
fun backgroundColor(style: PermissionApi): Color {
    return when (style) {
        PermissionApi.ASSET_SHARING -> AppTheme.colors.surface
        PermissionApi.LOYALTY_NEUTRAL -> Color(0xFFF3EDFF)
        PermissionApi.LOYALTY_GOLD -> Color(0xFFFFF5DE)
        PermissionApi.LOYALTY_SILVER -> Color(0xFFF7F7FC)
        PermissionApi.LOYALTY_BRONZE -> Color(0xFFFEF0EA)
    }
}

/**
 * For LOYALTY_GOLD and LOYALTY_BRONZE it reuses titleColor, so the description matches the title.
 * The other styles use the secondary text color.
 */
@Composable
fun descriptionColor(style: PermissionApi): Color {
    return when (style) {
        PermissionApi.ASSET_SHARING -> AppTheme.colors.textSecondary
        PermissionApi.LOYALTY_NEUTRAL -> AppTheme.colors.textSecondary
        PermissionApi.LOYALTY_GOLD -> titleColor(style)
        PermissionApi.LOYALTY_SILVER -> AppTheme.colors.textSecondary
        PermissionApi.LOYALTY_BRONZE -> titleColor(style)
    }
}

@Composable
fun titleColor(style: PermissionApi): Color {
    return when (style) {
        PermissionApi.ASSET_SHARING -> AppTheme.colors.textPrimary
        PermissionApi.LOYALTY_NEUTRAL -> AppTheme.colors.textPrimary
        PermissionApi.LOYALTY_GOLD -> AppTheme.colors.textGold
        PermissionApi.LOYALTY_SILVER -> AppTheme.colors.textPrimary
        PermissionApi.LOYALTY_BRONZE -> Color(0xFFC66F42)
    }
}

/**
 * Only ASSET_SHARING uses the headline style. Every loyalty style uses subtitle.
 */
@Composable
fun titleTextStyle(style: PermissionApi): TextStyle {
    return when (style) {
        PermissionApi.ASSET_SHARING -> AppTheme.typography.headline
        PermissionApi.LOYALTY_NEUTRAL -> AppTheme.typography.subtitle
        PermissionApi.LOYALTY_GOLD -> AppTheme.typography.subtitle
        PermissionApi.LOYALTY_SILVER -> AppTheme.typography.subtitle
        PermissionApi.LOYALTY_BRONZE -> AppTheme.typography.subtitle
    }
}

/**
 * For LOYALTY_GOLD and LOYALTY_BRONZE the chevron takes the title color. The other loyalty styles
 * use the secondary icon color, and ASSET_SHARING uses a fixed color.
 */
@Composable
fun chevronTint(style: PermissionApi): Color {
    return when (style) {
        PermissionApi.ASSET_SHARING -> Color(0xFF979FBD)
        PermissionApi.LOYALTY_NEUTRAL -> AppTheme.colors.iconSecondary
        PermissionApi.LOYALTY_GOLD -> titleColor(style)
        PermissionApi.LOYALTY_SILVER -> AppTheme.colors.iconSecondary
        PermissionApi.LOYALTY_BRONZE -> titleColor(style)
    }
}

fun cornerRadius(style: PermissionApi): Dp {
    return when (style) {
        PermissionApi.ASSET_SHARING -> 8.dp
        PermissionApi.LOYALTY_NEUTRAL,
        PermissionApi.LOYALTY_GOLD,
        PermissionApi.LOYALTY_SILVER,
        PermissionApi.LOYALTY_BRONZE -> 16.dp
    }
}

/**
 * This is the outer side margin, applied before the shadow, so the shadow has room to draw. It
 * follows the same 8dp or 16dp split as cornerRadius.
 */
fun horizontalPadding(style: PermissionApi): Dp {
    return when (style) {
        PermissionApi.ASSET_SHARING -> 8.dp
        PermissionApi.LOYALTY_NEUTRAL,
        PermissionApi.LOYALTY_GOLD,
        PermissionApi.LOYALTY_SILVER,
        PermissionApi.LOYALTY_BRONZE -> 16.dp
    }
}

/**
 * Null means no border. That is the case only for ASSET_SHARING, where FloatingBanner skips the
 * border modifier. Each loyalty style gets a 1dp stroke in its own color.
 */
fun borderColor(style: PermissionApi): Color? {
    return when (style) {
        PermissionApi.ASSET_SHARING -> null
        PermissionApi.LOYALTY_NEUTRAL -> Color(0xFF7145D6)
        PermissionApi.LOYALTY_GOLD -> Color(0xFFF3AF13)
        PermissionApi.LOYALTY_SILVER -> Color(0xFFADADD6)
        PermissionApi.LOYALTY_BRONZE -> Color(0xFFFFBE9E)
    }
}
