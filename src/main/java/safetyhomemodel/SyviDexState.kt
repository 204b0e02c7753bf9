/*
 * Models the safety centre screen: its rows, its events, and how each domain item becomes a row.
 * Settings and Tools get fixed resource titles. A server item brings its own title and subtitle,
 * and it is highlighted when its style is HIGHLIGHT_ITEM.
 */
package safetyhomemodel

import androidx.annotation.StringRes
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import safety.home.SyviDexItem
import safety.home.SyviDexItemStyle

/** One row of the safety centre: a fixed entry names its title by resource, a server entry by text. */
data class SyviDexItemClick(
    val itemId: String,
    @StringRes val titleRes: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val highlighted: Boolean = false,
)

/**
 * The list stays empty until items are mapped in.
 */
data class SyviDexState(val items: ImmutableList<SyviDexItemClick> = persistentListOf())

sealed class SyviDexEvent {
    /**
     * Carries the domain item, not the row built from it.
     */
    data class Navigate(val item: SyviDexItem) : SyviDexEvent()
    data object Dismiss : SyviDexEvent()
}

/**
 * A fixed entry sets only titleRes and a server entry sets only title, so a row's view has to
 * check both.
 */
fun SyviDexItem.toItemClick(): SyviDexItemClick = when (this) {
    SyviDexItem.Settings -> SyviDexItemClick(id, titleRes = R.string.safety_home_settings_title)
    SyviDexItem.Tools -> SyviDexItemClick(id, titleRes = R.string.safety_home_tools_title)
    is SyviDexItem.DynamicItem -> SyviDexItemClick(
        id,
        title = syviDexInfoItem.title,
        subtitle = syviDexInfoItem.subtitle,
        highlighted = syviDexItemStyle == SyviDexItemStyle.HIGHLIGHT_ITEM,
    )
}
