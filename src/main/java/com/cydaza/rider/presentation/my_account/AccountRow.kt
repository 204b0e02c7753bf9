/*
 * Defines the fixed set of rows on the account screen. Each row is a singleton that pairs a
 * drawable with a title string resource and a subtitle string resource. The view model turns
 * domain sections into these rows, then sends a tap on a row to analytics and navigation.
 */
package com.cydaza.rider.presentation.my_account

import com.solvovo.passenger.android.R

/**
 * The class is sealed, so every when expression over rows must cover all six objects. The optional
 * subtitle string is not set by any row here, so it stays null unless a caller passes one.
 */
public sealed class AccountRow(
    public val iconId: Int,
    public val titleId: Int,
    public val subtitleId: Int,
    public val subtitle: String? = null,
) {
    /**
     * The profile row uses this name, but analytics maps it to personal information and navigation
     * opens the profile.
     */
    public data object DataRow : AccountRow(
        iconId = R.drawable.ic_profile,
        titleId = R.string.my_account_section_item_title_profile,
        subtitleId = R.string.my_account_section_item_subtitle_profile,
    )

    public data object AccessibilityRow : AccountRow(
        iconId = R.drawable.ic_accessibility,
        titleId = R.string.menu_account_accessibility_title,
        subtitleId = R.string.menu_account_accessibility_subtitle,
    )

    public data object PlacesRow : AccountRow(
        iconId = R.drawable.ic_heart,
        titleId = R.string.my_account_section_item_title_my_places,
        subtitleId = R.string.my_account_section_item_subtitle_my_places,
    )

    public data object DocumentsRow : AccountRow(
        iconId = R.drawable.ic_documents,
        titleId = R.string.menu_mydocuments,
        subtitleId = R.string.my_account_section_item_subtitle_my_documents,
    )

    public data object PreferencesRow : AccountRow(
        iconId = R.drawable.ic_settings,
        titleId = R.string.my_account_section_item_title_preferences,
        subtitleId = R.string.my_account_section_item_subtitle_preferences,
    )

    public data object LoyaltyAirlinesRow : AccountRow(
        iconId = R.drawable.ic_loyalty_airlines,
        titleId = R.string.my_account_section_item_title_loyalty_airlines,
        subtitleId = R.string.my_account_section_item_subtitle_loyalty_airlines,
    )
}
