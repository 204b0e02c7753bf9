package app.categorybar.selection

import ui.CategoryBarItemModel

/** Records the category bar item the rider chose, the one the home's sheets read. */
interface SelectCategoryBarItemUseCase {
    operator fun invoke(item: CategoryBarItemModel)
}
