package app.categorybar.selection

import io.reactivex.Observable
import ui.CategoryBarItemModel

/** The category bar's selected item, then each new selection. */
interface GetCategoryBarSelection {
    fun execute(): Observable<CategoryBarItemModel>
}
