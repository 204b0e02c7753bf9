/*
 * Screen state for benefits grouped by level; every field has a default, so an empty state needs
 * no arguments.
 */
package loyalty3

import presentation.ViewState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

/**
 * initialTabIndex defaults to 0, the first entry of benefitTabs.
 */
data class BenefitsPerLevelState(
    val title: String = "",
    val benefitTabs: ImmutableList<BenefitTab> = persistentListOf(),
    val initialTabIndex: Int = 0,
    val footer: String = "",
) : ViewState
