package menu

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * What the side menu shows: the header with the rider's accounts, the blocks of entries, and
 * whether they are still loading.
 */
data class MenuState(
    val header: MainMenuHeaderState = MainMenuHeaderState(),
    val menuBlock: MenuBlocks = MenuBlocks(),
    val isLoading: Boolean = false,
)

data class MenuBlocks(val items: ImmutableList<MenuBlock> = persistentListOf())
