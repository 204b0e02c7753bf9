/*
 * Names the menu's sections, each with a string id and a sectionPriority. The values run from -1
 * for Upsell to 5 for Footer, and no two sections share one.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class MainMenuSection(val id: String, val sectionPriority: Int) {

    @DontObfuscate
    data object Highlighted : MainMenuSection("highlighted_section", 0)

    @DontObfuscate
    data object NewJourney : MainMenuSection("new_journey", 1)

    @DontObfuscate
    data object Banner : MainMenuSection("banner", 2)

    @DontObfuscate
    data object Main : MainMenuSection("main", 3)

    @DontObfuscate
    data object Admin : MainMenuSection("admin", 4)

    @DontObfuscate // Footer section will always be last
    data object Footer : MainMenuSection("footer", 5)

    /**
     * Upsell is declared last but has the lowest value, so an order by sectionPriority places it
     * before Highlighted at 0.
     */
    @DontObfuscate // Upsell section will always be first if exists
    data object Upsell : MainMenuSection("upsell", -1)
}
