/*
 * Draws circular avatars in Compose, all built on AvatarView at the bottom, which stacks a
 * clickable circular Surface holding the image, a fading overlay and optional badges. The wrappers
 * turn a URL, a bitmap or nothing into a painter through Coil's rememberAsyncImagePainter. They
 * pass a centred placeholder icon as the overlay, so the icon shows until the painter's state is
 * Success. AvatarViewWithCorpIconAndLoading sits one level higher and crossfades between a small
 * spinner and AvatarViewWithCorpIcon based on a loading flag.
 */
package avatar3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import h0.e_2
import app.ui.progress.CircularProgressIndicator
import theme.AppTheme
import util.isNotNull
import util.parseUrl

/**
 * Shows a themed circle with a spinner while isAvatarLoading is true and the avatar otherwise. The
 * size and padding defaults (44 dp, 2 dp) equal those of AvatarViewWithCorpIcon, so with defaults
 * the swap keeps the same footprint. The modifier goes only to the outer Box.
 */
@Composable
internal fun AvatarViewWithCorpIconAndLoading(
    modifier: Modifier = Modifier,
    topLeftIconRes: Int,
    topLeftIconBackground: Color,
    topLeftIconTint: Color,
    url: String?,
    avatarSize: Dp = 44.dp,
    avatarPadding: Dp = 2.dp,
    hasDrawBorder: Boolean = false,
    topLeftIconShouldShow: Boolean = false,
    topLeftIconSize: Dp = 16.dp,
    isAvatarLoading: Boolean = false,
    progressIndicatorSize: Dp = 14.dp,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // During the transition, the lambda parameter rather than isAvatarLoading picks the
        // branch, so both the old and new content can be drawn while fading.
        Crossfade(targetState = isAvatarLoading) {
            if ((it)) {
                Box(
                    modifier = Modifier
                        .size(avatarSize)
                        .padding(avatarPadding)
                        .clip(CircleShape)
                        .background(AppTheme.colors.primaryLight),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner size does not follow avatarSize; with defaults a 14 dp indicator
                    // sits in a 40 dp circle (44 dp minus 2 dp padding per side).
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(progressIndicatorSize)
                            .align(Alignment.Center)
                    )
                }
            } else {
                AvatarViewWithCorpIcon(
                    topLeftIconRes = topLeftIconRes,
                    topLeftIconTint = topLeftIconTint,
                    topLeftIconBackground = topLeftIconBackground,
                    url = url,
                    avatarSize = avatarSize,
                    avatarPadding = avatarPadding,
                    hasDrawBorder = hasDrawBorder,
                    topLeftIconShouldShow = topLeftIconShouldShow,
                    topLeftIconSize = topLeftIconSize,
                    contentDescription = contentDescription,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Loads the avatar from an optional URL and draws topLeftIconRes over it until the painter reports
 * Success; a null url gives the painter a null model.
 */
@Composable
internal fun AvatarViewWithCorpIcon(
    modifier: Modifier = Modifier,
    topLeftIconRes: Int,
    topLeftIconTint: Color = AppTheme.colors.onPrimary,
    topLeftIconBackground: Color,
    url: String?,
    avatarSize: Dp = 44.dp,
    avatarPadding: Dp = 2.dp,
    hasDrawBorder: Boolean = false,
    topLeftIconShouldShow: Boolean = false,
    topLeftIconSize: Dp = 16.dp,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null
) {
    // avatarSize fixes the outer size while avatarPadding goes on contentModifier, so it shrinks
    // the clickable Surface inside that size: 44 dp with 2 dp per side leaves a 40 dp circle.
    AvatarView(
        modifier = modifier.size(avatarSize),
        contentModifier = Modifier.padding(avatarPadding),
        contentDescription = contentDescription,
        hasBorder = hasDrawBorder,
        avatarPainter = rememberAsyncImagePainter(url?.parseUrl()),
        overlay = {
            AvatarDefaults.avatarPlaceholder(
                Modifier.align(Alignment.Center),
                topLeftIconRes,
                topLeftIconTint,
                topLeftIconBackground
            )
        },
        topBadge = if (topLeftIconShouldShow) {
            {
                AvatarDefaults.CorpBadge(
                    Modifier.align(Alignment.BottomEnd),
                    topLeftIconSize
                )
            }
        } else {
            null
        },
        onClick = onClick
    )
}

/**
 * Same placeholder-over-image layout, but the image comes from an AvatarImage, no content padding
 * is applied and the default size is 64 dp.
 */
@Composable
internal fun AvatarViewWithPlaceHolderIcon(
    modifier: Modifier = Modifier,
    topLeftIconRes: Int,
    topLeftIconBackground: Color,
    topLeftIconTint: Color,
    imageSource: AvatarImage? = null,
    avatarSize: Dp = 64.dp,
    hasDrawBorder: Boolean = false,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // A BitmapImage goes to Coil directly, a UrlImage goes through parseUrl, and null asks for a
    // painter with a null model, so the overlay stays unless that painter reports Success.
    AvatarView(
        modifier = modifier.size(avatarSize),
        contentDescription = contentDescription,
        hasBorder = hasDrawBorder,
        avatarPainter = when (imageSource) {
            is AvatarImage.BitmapImage -> rememberAsyncImagePainter(imageSource.bitmap)
            is AvatarImage.UrlImage -> rememberAsyncImagePainter(imageSource.url?.parseUrl())
            else -> rememberAsyncImagePainter(null)
        },
        overlay = {
            AvatarDefaults.avatarPlaceholder(
                Modifier.align(Alignment.Center),
                topLeftIconRes,
                topLeftIconTint,
                topLeftIconBackground
            )
        },
        onClick = onClick
    )
}

/**
 * Lays out an outer Box with merged semantics, a circular Surface filling it, then badge and
 * topBadge over it. Callers size through modifier and inset through contentModifier.
 */
@Deprecated("Deprecated")
@Composable
internal fun AvatarView(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    avatarPainter: e_2,
    hasBorder: Boolean = false,
    overlay: @Composable (BoxScope.() -> Unit)? = null,
    elevation: Dp? = null,
    badge: @Composable (BoxScope.() -> Unit)? = null,
    topBadge: @Composable (BoxScope.() -> Unit)? = null,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // This is a single element
    val fullModifier = modifier.semantics(mergeDescendants = true) {}

    // Remembered so the ripple's interaction state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Clicks stay disabled when onClick is null; the empty lambda only fills the non-null
    // parameter. fillMaxSize makes the Surface, and so the ripple, fill the outer Box minus
    // contentModifier's padding.
    val clickableModifier = contentModifier.fillMaxSize().clickable(
        interactionSource = interactionSource,
        indication = ripple(color = AppTheme.colors.rippleColor),
        enabled = onClick.isNotNull(),
        onClick = onClick ?: {}
    )
    Box(
        modifier = fullModifier,
        contentAlignment = Alignment.Center
    ) {
        // Avatar
        Surface(
            modifier = clickableModifier,
            shape = CircleShape,
            color = AppTheme.colors.onPrimary,
            elevation = elevation ?: 0.dp,
        ) {
            // With hasBorder the image is inset 2 dp, so the Surface's onPrimary colour shows as a
            // ring; the clip keeps the image round.
            Box(
                modifier = Modifier
                    .padding(if (hasBorder) 2.dp else 0.dp)
                    .fillMaxSize()
                    .clip(CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = avatarPainter,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize()
                )
            }

            // The overlay stays visible for every painter state except e_2.State.Success, then fades
            // out.
            val state by avatarPainter.k().collectAsState()
            // Recomputed whenever the collected state changes; true only for e_2.State.Success,
            // which hides the overlay.
            val shouldOverlay by remember(state) {
                derivedStateOf {
                    state is e_2.State.Success
                }
            }
            AnimatedVisibility(
                visible = !shouldOverlay && overlay != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // this@Box is the outer Box's scope, not the inner image Box, so an overlay's
                // align is resolved against the outer Box.
                overlay!!.invoke(this@Box)
            }
        }

        // Drawn after the Surface, so both badges sit on top of the avatar, placed by their own
        // align modifiers.
        badge?.invoke(this)
        topBadge?.invoke(this)
    }
}
