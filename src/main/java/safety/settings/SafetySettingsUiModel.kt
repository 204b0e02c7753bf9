/*
 * UI model for the safety settings screen, made of a header drawable and an immutable list of
 * rows, compared by value.
 */
package safety.settings

import androidx.annotation.DrawableRes
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults describe the first render: the pending header and three Loading placeholders.
 * Because Loading is a data object, two default models compare equal.
 */
class SafetySettingsUiModel(
    @DrawableRes val headerImage: Int = R.drawable.ic_safety_settings_header_pending,
    val items: ImmutableList<SafetySectionItem> = persistentListOf(
        SafetySectionItem.Loading,
        SafetySectionItem.Loading,
        SafetySectionItem.Loading
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SafetySettingsUiModel) return false
        return headerImage == other.headerImage && items == other.items
    }

    override fun hashCode(): Int {
        var result = headerImage.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String =
        "SafetySettingsUiModel(headerImage=$headerImage, items=$items)"
}
