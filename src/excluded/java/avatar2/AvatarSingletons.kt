/*
 * Builds reusable composable pieces for avatars and combines them in one row. Three BoxScope
 * lambdas pin a small overlay to a corner using align plus offset. Four properties hold identical
 * padded IconBox lambdas, and avatarBorderModifier adds a circular outline. avatarRowContent
 * passes these into six PickSuggestionState calls, each with a different mix of size, fallback
 * content, border and corner overlay. Nothing is drawn until a lambda runs inside composition.
 */
package avatar2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

object AvatarSingletons {
    /**
     * Offset comes after align, so the 16dp overlay moves 2dp left and 2dp up from the top-start
     * corner and extends past the parent's edge.
     */
    val boxOffsetContent:
    @Composable
    BoxScope.() -> Unit = {
        WelvoLorEvent(
            backgroundColor = AppTheme.AppThemeColors.background,
            tint            = AppTheme.AppThemeColors.outline,
            modifier        = Modifier
                .size(16.dp)
                .align(Alignment.TopStart)
                .offset(x = (-2).dp, y = (-2).dp)
        )
    }

    /**
     * Unlike the other two corner overlays, this 12dp one has no offset, so it stays inside the
     * top-end corner.
     */
    val topEndBadge:
    @Composable
    BoxScope.() -> Unit = {
        val topEndBadgeModifier = Modifier
            .size(12.dp)
            .align(Alignment.TopEnd)
        checkbox(
            modifier  = topEndBadgeModifier
        )
    }

    /**
     * The +2dp offset pushes the 16dp overlay 2dp past the bottom-end corner; PaddingValues(3.dp)
     * sets 3dp on each side, 6dp per axis.
     */
    val bottomEndBadge:
    @Composable
    BoxScope.() -> Unit = {
        val bottomEndBadgeModifier = Modifier
            .size(16.dp)
            .align(Alignment.BottomEnd)
            .offset(x = 2.dp, y = 2.dp)
        val bottomEndBadgePadding = PaddingValues(3.dp)
        categoryBar(
            modifier        = bottomEndBadgeModifier,
            backgroundColor = AppTheme.AppThemeColors.surface,
            tint            = AppTheme.AppThemeColors.onSurface,
            padding       = bottomEndBadgePadding
        )
    }

    val avatarEmptyContent: @Composable () -> Unit = {
        IconBox()
    }

    /**
     * Each call returns a new lambda, so the four properties below hold separate but identical
     * instances.
     */
    private fun avatarPadded12(): @Composable () -> Unit = {
        IconBox(
            modifier = Modifier.size(40.dp),
            iconTest = PaddingValues(12.dp)
        )
    }

    val avatarPadded157 = avatarPadded12()

    val avatarPadded178 = avatarPadded12()

    val avatarPadded140 = avatarPadded12()

    val avatarPadded117 = avatarPadded12()

    /**
     * Adds the 2dp circular border to the chain it receives instead of starting a new one, so size
     * and earlier modifiers are kept.
     */
    @Composable
    fun avatarBorderModifier(avatar: Modifier): Modifier {
    return avatar.border(
        width = 2.dp,
        color = AppTheme.AppThemeColors.outline,
        shape = CircleShape
    )
}

    /**
     * Background comes before padding, so the surface color also fills the 2dp padding. Case 3
     * passes avatarBorderModifier as a receiver lambda, so the border is added to whatever
     * modifier it is called on.
     */
    private fun avatarRowContent(): @Composable () -> Unit = {
        val avatarRowModifier = Modifier
            .background(AppTheme.AppThemeColors.surface)
            .padding(2.dp)

        Row(
            modifier = avatarRowModifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Case 1: icono de respaldo
            PickSuggestionState(
                modifier        = Modifier.size(40.dp),
                fallbackContent = avatarPadded117,
                fallbackText    = ""
            )

            // Case 2: sin respaldo
            PickSuggestionState(
                modifier        = Modifier.size(64.dp),
                fallbackText    = ""
            )

            // Case 3: borde personalizado
            PickSuggestionState(
                modifier        = Modifier.size(64.dp),
                modifierTest = { avatarBorderModifier(this) },
                fallbackText    = ""
            )

            // Case 4: insignia arriba a la derecha
            PickSuggestionState(
                modifier  = Modifier.size(40.dp),
                fallbackContent  = avatarPadded140,
                boxOffsetContent  = topEndBadge
            )

            // Case 5: insignia abajo a la derecha
            PickSuggestionState(
                modifier  = Modifier.size(40.dp),
                fallbackContent  = avatarPadded157,
                boxOffsetContent = bottomEndBadge
            )

            // Case 6: insignia arriba a la izquierda
            PickSuggestionState(
                modifier  = Modifier.size(40.dp),
                fallbackContent  = avatarPadded178,
                boxOffsetContent  = boxOffsetContent
            )
        }
    }

    /**
     * The row lambda is created once here; its six avatars are composed only when rowContent is
     * invoked from a composable.
     */
    val rowContent = avatarRowContent()

}
