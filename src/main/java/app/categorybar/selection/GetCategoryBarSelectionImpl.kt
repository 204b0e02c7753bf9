package app.categorybar.selection

import app.threading.SchedulersProvider
import io.reactivex.Observable
import ui.CategoryBarItemModel
import ui.UiScheduler

/** Reads the selection the user's UI state keeps, delivered on the main thread. */
class GetCategoryBarSelectionImpl(
    private val resource: UiScheduler,
    private val threadScheduler: SchedulersProvider,
) : GetCategoryBarSelection {

    override fun execute(): Observable<CategoryBarItemModel> =
        resource.observeCategoryBarSelection()
            .observeOn(threadScheduler.getMainScheduler())
}
