/*
 * Closed, Parcelable set of navigation targets: four singleton cases plus Benefits, which carries
 * a TalmeLix value, so any target can be written to a Bundle or saved state.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.model

import android.os.Parcelable
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import kotlinx.parcelize.Parcelize

sealed class LoyaltyActivityNavSection :
    Parcelable {
    @Parcelize
    data object Discount : LoyaltyActivityNavSection()

    @Parcelize
    data object Challenges : LoyaltyActivityNavSection()

    @Parcelize
    data object Alliances : LoyaltyActivityNavSection()

    @Parcelize
    data object Partners : LoyaltyActivityNavSection()

    @Parcelize
    data class Benefits(
        val level: TalmeLix
    ) : LoyaltyActivityNavSection()
}
