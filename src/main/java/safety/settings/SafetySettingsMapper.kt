/*
 * Maps a SafetySettingsStatus into the screen's UI model, made of a header image and an ordered
 * row list. The header shows as resolved only when photo, verification and trusted contact are all
 * not pending. The rows are the profile photo first, then verification only once it is done, then
 * the trusted contact, so the list holds two or three items.
 */
package safety.settings

import com.solvovo.passenger.android.R
import safety.SafetySettingsStatus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal fun SafetySettingsStatus.toSettingsUiModel(): SafetySettingsUiModel =
    SafetySettingsUiModel(
        headerImage = headerImageFor(),
        items = toItems()
    )

private fun SafetySettingsStatus.headerImageFor(): Int =
    when {
        !profilePhotoPending && !profileVerificationPending && !miraTorPending ->
            R.drawable.ic_safety_settings_header_resolved
        else -> R.drawable.ic_safety_settings_header_pending
    }

private fun SafetySettingsStatus.toItems(): ImmutableList<SafetySectionItem> {
    val items = mutableListOf<SafetySectionItem>()
    items.add(
        SafetySectionItem.ProfilePhoto(
            profilePhotoPending = profilePhotoPending
        )
    )

    if (!profileVerificationPending) {
        items.add(SafetySectionItem.ProfileVerification)
    }

    items.add(
        SafetySectionItem.MiraTor(
            miraTorPending = miraTorPending,
            miraTorName = miraTorName
        )
    )
    return items.toImmutableList()
}
