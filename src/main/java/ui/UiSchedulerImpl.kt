/*
 * Holds the category bar selection in a BehaviorSubject, so each new observer first gets the
 * latest item, or nothing before any selection.
 */
package ui

import app.threading.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UiSchedulerImpl(private val threadScheduler: SchedulersProvider) : UiScheduler {

    private val categoryBarSelection = BehaviorSubject.create<CategoryBarItemModel>()

    override fun selectCategoryBarItem(item: CategoryBarItemModel) = categoryBarSelection.onNext(item)

    /**
     * hide() keeps callers from casting back to the subject and pushing items.
     */
    override fun observeCategoryBarSelection(): Observable<CategoryBarItemModel> = categoryBarSelection.hide()
}
