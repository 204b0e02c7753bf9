/*
 * Maps the domain menu entries to the blocks the UI draws. groupBy keeps sections in the order
 * they first appear, and each section then picks a block type and one of the item mappers below.
 * Every block of a section gets that section's priority as its order. Per-entry blocks take the
 * entry's id as their block id, and all other blocks take the section id.
 */
package menu

import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuSection
import kotlinx.collections.immutable.toImmutableList

/**
 * Groups the menu's entries into the blocks the menu draws, one per section (one per entry for the
 * banner and upsell sections), each ordered by its section's priority. Entries keep their order
 * within a block.
 */
fun List<MainMenuItem>.toMenuBlocks(): List<MenuBlock> =
    groupBy { it.section }.flatMap { (section, items) ->
        val order = section.sectionPriority
        when (section) {
            // All highlighted entries go into a single block.
            MainMenuSection.Highlighted -> listOf(
                MainMenuSection2(section.id, order, items.map { it.toHighlightedItem() }.toImmutableList())
            )
            // Each banner entry becomes its own block, so two banners give two blocks with the
            // same order but different ids.
            MainMenuSection.Banner -> items.map { SingleItemSection(it.identifier.id, order, it.toBannerItem()) }
            MainMenuSection.Upsell -> items.map { MenuRaffleSection(it.identifier.id, order, it.toRaffleItem()) }
            // Each footer entry becomes a block, and all of them share the section id.
            MainMenuSection.Footer -> items.map {
                // Only a literal title gives text; any other title kind gives an empty string.
                AppVersionItem(section.id, order, (it.title as? ItemTitle.Literal)?.value.orEmpty())
            }
            else -> listOf(
                SecondaryMenuSection(section.id, order, items.map { it.toSecondaryItem() }.toImmutableList())
            )
        }
    }

/**
 * Copies the entry's id and priority into the item's id and order, and its destination into type;
 * the notification is kept.
 */
private fun MainMenuItem.toHighlightedItem() = MainMenuSection2.MainMenuItem2(
    identifier.id, identifier.priority, destination, section.id, title, icon, notification, subtitle
)

private fun MainMenuItem.toSecondaryItem() = SecondaryMenuSection.SecondaryMenuItem(
    identifier.id, identifier.priority, destination, section.id, title, icon, notification, subtitle
)

/**
 * The banner item has no notification field, so the entry's notification is dropped.
 */
private fun MainMenuItem.toBannerItem() = SingleItemSection.ItemUi(
    identifier.id, identifier.priority, destination, section.id, title, icon, subtitle
)

/**
 * The subtitle becomes the description and the icon the image URL; the notification is dropped.
 */
private fun MainMenuItem.toRaffleItem() = MenuRaffleSection.MenuRaffleSectionItem(
    identifier.id, identifier.priority, destination, section.id, title, subtitle, icon, linkText
)
