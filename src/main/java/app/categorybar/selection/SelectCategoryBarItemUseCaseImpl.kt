package app.categorybar.selection

import ui.CategoryBarItemModel
import ui.UiScheduler

/** Keeps the chosen item in the user's UI state, where GetCategoryBarSelection reads it. */
class SelectCategoryBarItemUseCaseImpl(
    private val resource: UiScheduler,
) : SelectCategoryBarItemUseCase {

    override fun invoke(item: CategoryBarItemModel) = resource.selectCategoryBarItem(item)
}
