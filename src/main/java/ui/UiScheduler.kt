package ui

import io.reactivex.Observable

/** Runs the work of the screens' UI state on the app's schedulers; keeps the category bar's selection. */
interface UiScheduler {
    fun selectCategoryBarItem(item: CategoryBarItemModel)
    fun observeCategoryBarSelection(): Observable<CategoryBarItemModel>
}
