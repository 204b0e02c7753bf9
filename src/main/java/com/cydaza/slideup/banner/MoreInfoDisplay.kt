/*
 * Describes how a banner's more-info entry appears, as text or as an icon, and the action run when
 * it is tapped.
 */
package com.cydaza.slideup.banner

import androidx.annotation.DrawableRes
import app.ui.TextResource

sealed interface MoreInfoDisplay {
    val action: () -> Unit
    data class TextDisplay(
        val text: TextResource,
        override val action: () -> Unit
    ) : MoreInfoDisplay

    data class IconDisplay(
        @param:DrawableRes val iconRes: Int? = null,
        override val action: () -> Unit
    ) : MoreInfoDisplay
}
